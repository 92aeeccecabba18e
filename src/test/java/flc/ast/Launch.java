package flc.ast;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hpplay.sdk.source.api.LelinkSourceSDK;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app with two TVs on the network, prints the texts of each page and the cast dialog
 * and writes a PNG of each to target/: mvn -q test -Dtest=Launch#launch
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch extends AppTest {

    @Test
    public void launch() throws Exception {
        LelinkSourceSDK.DEVICES.add(new LelinkServiceInfo("客厅电视"));
        LelinkSourceSDK.DEVICES.add(new LelinkServiceInfo("卧室电视"));
        opensEveryPageAndTheCastDialog();
    }

    @Override
    protected void shown(int entry, View root) throws Exception {
        StringBuilder texts = new StringBuilder("entry " + entry + ":");
        collectTexts(root, texts);
        System.out.println(texts);
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/entry" + entry + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void collectTexts(View view, StringBuilder texts) {
        if (view instanceof TextView && view.isShown()) texts.append(" [").append(((TextView) view).getText()).append(']');
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collectTexts(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
