/*
 * Receives a file announced by a scanned QR code. It launches the scanner at once, checks the
 * scanned URL, downloads the file off the main thread into app files, records it through
 * CollectManager and finishes with a toast. The URL must be http with a type query of 1 to 5, the
 * format SendFileActivity puts in its code.
 */
package flc.ast.activity;

import android.net.Uri;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.journeyapps.barcodescanner.ScanContract;
import com.journeyapps.barcodescanner.ScanIntentResult;
import com.journeyapps.barcodescanner.ScanOptions;

import java.io.File;
import java.io.InputStream;
import java.net.URL;

import o5.CollectItem;

import p5.CollectManager;

import shouji.tongping.zhiyue.R;

public class FileScanQrActivity extends AppCompatActivity {
    /**
     * Registered as a field initializer, before the activity is created, as the result API
     * requires.
     */
    private final ActivityResultLauncher<ScanOptions> mScanner = registerForActivityResult(new ScanContract(), this::receive);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mScanner.launch(new ScanOptions());
    }

    private void receive(ScanIntentResult result) {
        // A cancelled scan gives null contents; String.valueOf turns that into "null", which has
        // no scheme, so it ends in the failure toast.
        Uri uri = Uri.parse(String.valueOf(result.getContents()));
        String type = "http".equals(uri.getScheme()) ? uri.getQueryParameter("type") : null;
        // The type must be a single digit from 1 to 5, the CollectItem types; any other value, or
        // a URL with no path, is rejected.
        if (type == null || !type.matches("[1-5]") || uri.getLastPathSegment() == null) {
            ToastUtils.showShort(R.string.scan_fail_tips);
            finish();
            return;
        }
        // The file is saved under the last path segment, so a second file of the same name
        // overwrites the first.
        File file = new File(getFilesDir(), uri.getLastPathSegment());
        new Thread(() -> {
            boolean saved;
            try (InputStream in = new URL(uri.toString()).openStream()) {
                saved = FileIOUtils.writeFileFromIS(file, in);
            } catch (Exception e) {
                saved = false;
            }
            // An effectively final copy, so that the UI lambda can read the result.
            boolean received = saved;
            runOnUiThread(() -> {
                // The type passed the digit check above, so parseInt receives a single digit.
                if (received) CollectManager.getInstance().add(new CollectItem(Integer.parseInt(type), file.getName(), file.getPath()));
                ToastUtils.showShort(received ? R.string.receive_success_tips : R.string.receive_fail_tips);
                finish();
            });
        }).start();
    }
}
