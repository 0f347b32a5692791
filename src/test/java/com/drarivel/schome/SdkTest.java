/*
 * Runs two app paths under Robolectric. The first is the update check: when the server reports a
 * higher version, the app prompts, downloads the package file to external storage and starts a
 * view intent on that file. The second is a chat-login tap that ends in a not-installed toast. The
 * update test seeds the package manager so the installed package and the archive at the download
 * path carry one signature, then puts the server version back in finally. texts and click walk a
 * view tree depth first.
 */
package com.drarivel.schome;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.drarivel.schome.activity.LoginActivity;
import com.drarivel.schome.activity.MainActivity;
import com.drarivel.schome.widget.ConfirmDialog;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The SDK stand-ins as the app meets them: the update download (xUtils replacement) and WeChat absent. */
public class SdkTest extends AppTestBase {

    @Test
    public void newerVersionDownloadsTheApkAndOpensTheInstaller() throws Exception {
        // The same absolute path is registered as the archive, expected as the installer's data
        // Uri and read back for the byte comparison, so all three checks refer to one file.
        File apk = new File(Environment.getExternalStorageDirectory(), "/demoapp/schome.apk");
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        // One signature array goes to both the installed package info and the archive info, so any
        // signature comparison the app makes between them matches.
        Signature[] signed = { new Signature("0a0b0c") };
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        pm.getInternalMutablePackageInfo(pkg).signatures = signed;
        PackageInfo archive = new PackageInfo();
        archive.packageName = pkg;
        archive.signatures = signed;
        pm.setPackageArchiveInfo(apk.getAbsolutePath(), archive);
        // A version above the "1.0" restored in finally, so the app's version check finds an
        // update and shows its prompt.
        server.setVersion("9.9");
        try {
            MainActivity main = launch(MainActivity.class);
            // The check needs a ConfirmDialog that is also showing, not only the latest dialog of
            // any kind.
            waitFor(() -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog && ShadowDialog.getLatestDialog().isShowing());
            Dialog prompt = ShadowDialog.getLatestDialog();
            assertTrue(texts(prompt.getWindow().getDecorView()).contains("有新版本是否更新!"));
            click(prompt.getWindow().getDecorView(), "确定");
            // A one-slot array so the lambda below can store the matching intent; a plain local
            // would have to be effectively final.
            Intent[] installer = new Intent[1];
            waitFor(() -> {
                // The loop takes started intents off the queue until one has ACTION_VIEW. Other
                // started screens are consumed and dropped, and the loop stops at the first match
                // because installer[0] is then non-null.
                for (Intent i = shadowOf(main).getNextStartedActivity(); i != null && installer[0] == null;
                        i = shadowOf(main).getNextStartedActivity()) {
                    installer[0] = Intent.ACTION_VIEW.equals(i.getAction()) ? i : null;
                }
                return installer[0] != null;
            });
            assertEquals(Uri.fromFile(apk), installer[0].getData());
            assertEquals("application/vnd.android.package-archive", installer[0].getType());
            // The same file is fetched from the server directly and compared byte for byte with
            // the saved copy. The length check keeps two empty bodies from passing the comparison.
            byte[] served = new URL(server.baseUrl() + "download/schome.apk").openStream().readAllBytes();
            assertTrue(served.length > 0);
            assertArrayEquals(served, Files.readAllBytes(apk.toPath()));
        } finally {
            // The version is restored even if an assertion fails, so other tests that start
            // MainActivity get no update prompt.
            server.setVersion("1.0");
        }
    }

    @Test
    public void wechatLoginSaysWechatIsNotInstalled() {
        LoginActivity login = launch(LoginActivity.class);
        login.findViewById(R.id.wetchat_login_tv).performClick();
        assertEquals(login.getString(R.string.weixin_not_installed), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Preorder walk: the view's own text comes first, then each child's texts. Button and EditText
     * extend TextView, so their texts are included too.
     */
    private static java.util.List<String> texts(View root) {
        java.util.List<String> out = new java.util.ArrayList<>();
        if (root instanceof android.widget.TextView) {
            out.add(((android.widget.TextView) root).getText().toString());
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            out.addAll(texts(((ViewGroup) root).getChildAt(i)));
        }
        return out;
    }

    /**
     * Every Button whose text equals the argument is clicked, not only the first one. The walk
     * goes on into children even after a match.
     */
    private static void click(View root, String text) {
        if (root instanceof Button && text.equals(((Button) root).getText().toString())) {
            root.performClick();
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            click(((ViewGroup) root).getChildAt(i), text);
        }
    }
}
