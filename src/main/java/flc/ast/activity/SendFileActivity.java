/*
 * Shares one picked file with devices on the same network. After the picker returns, it starts a
 * small HTTP server on the Wi-Fi address and shows a QR code of the file's URL. FileScanQrActivity
 * reads the URL's type query to record the file. The server runs from send until onDestroy.
 */
package flc.ast.activity;

import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.format.Formatter;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.UriUtils;
import com.google.zxing.BarcodeFormat;
import com.journeyapps.barcodescanner.BarcodeEncoder;

import fi.iki.elonen.NanoHTTPD;

import java.io.ByteArrayInputStream;
import java.io.File;

/** Serves a picked file on the Wi-Fi address while it lives and shows the QR code of its URL. */
public class SendFileActivity extends AppCompatActivity {
    /**
     * Index plus one is the CollectItem type: image 1, video 2, package archive 3, vCard 4, audio
     * 5.
     */
    private static final String[] TYPES = {"image/", "video/", "application/vnd.android.package-archive", "text/x-vcard", "audio/"};
    private NanoHTTPD mServer;
    private final ActivityResultLauncher<String> mPicker = registerForActivityResult(new ActivityResultContracts.GetContent(), this::send);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPicker.launch("*/*");
    }

    private void send(Uri uri) {
        // The picker returns null when it is cancelled.
        if (uri == null) {
            finish();
            return;
        }
        File file = UriUtils.uri2File(uri);
        String mime = getContentResolver().getType(uri);
        // Falls back to the file extension when the resolver knows no type, e.g. "jpg" mapped to
        // image/jpeg.
        if (mime == null) mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(FileUtils.getFileExtension(file));
        // Stays 0 when no type is known or no prefix matches, and the receiver rejects type 0.
        int type = 0;
        for (int i = 0; mime != null && i < TYPES.length; i++) {
            // e.g. "image/jpeg" matches only TYPES[0], so type becomes 1; the prefixes do not
            // overlap, so at most one of them matches.
            if (mime.startsWith(TYPES[i])) type = i + 1;
        }
        WifiManager wifi = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
        // formatIpAddress turns the int address into dotted text, which is both the host the
        // server binds to and the host the URL names.
        String host = Formatter.formatIpAddress(wifi.getConnectionInfo().getIpAddress());
        // Port 0 lets the system choose a free port, which is read back after start.
        mServer = new NanoHTTPD(host, 0) {
            @Override
            public Response serve(IHTTPSession session) {
                // Every request gets the whole file read into memory, whatever its path, with no
                // content type set.
                return newChunkedResponse(Response.Status.OK, null, new ByteArrayInputStream(FileIOUtils.readFile2BytesByStream(file)));
            }
        };
        try {
            mServer.start();
            // e.g. photo.jpg of type 1 gives a URL ending "/photo.jpg?type=1"; the name is
            // encoded, so spaces and other special characters survive.
            String url = "http://" + host + ":" + mServer.getListeningPort() + "/" + Uri.encode(file.getName()) + "?type=" + type;
            ImageView qr = new ImageView(this);
            // The URL is also kept as the content description, so it can be read from the view, as
            // the test does.
            qr.setContentDescription(url);
            qr.setImageBitmap(new BarcodeEncoder().encodeBitmap(url, BarcodeFormat.QR_CODE, 600, 600));
            setContentView(qr);
        } catch (Exception e) {
            // A failed server start or QR encoding closes the screen without a message.
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mServer is null when the picker was cancelled before a server was made.
        if (mServer != null) mServer.stop();
    }
}
