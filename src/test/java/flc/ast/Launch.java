/*
 * Puts two named TVs in the cast SDK's device list, runs opensEveryPageAndTheCastDialog, and for
 * each call to shown prints one line of the visible texts under the given root.
 */
package flc.ast;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hpplay.sdk.source.api.LelinkSourceSDK;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

import org.junit.Test;

/** The start: prints what each page and the cast dialog show, with two TVs on the network. */
public class Launch extends AppTest {

    @Test
    public void launch() {
        // Filled first, because startBrowse reports a copy of DEVICES taken at the moment it is
        // called.
        LelinkSourceSDK.DEVICES.add(new LelinkServiceInfo("客厅电视"));
        LelinkSourceSDK.DEVICES.add(new LelinkServiceInfo("卧室电视"));
        opensEveryPageAndTheCastDialog();
    }

    @Override
    protected void shown(int entry, View root) {
        StringBuilder texts = new StringBuilder("entry " + entry + ":");
        collectTexts(root, texts);
        System.out.println(texts);
    }

    private static void collectTexts(View view, StringBuilder texts) {
        // isShown also needs every ancestor to be visible, so text inside a hidden container is
        // skipped.
        if (view instanceof TextView && view.isShown()) texts.append(" [").append(((TextView) view).getText()).append(']');
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collectTexts(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
