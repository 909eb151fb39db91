/*
 * Shows a generated quote image and lets the user save it or send it to other apps. On creation
 * the bitmap in AppData.shareBitmap is written once as a JPEG file, and its content URI and path
 * are stored back in AppData, so every share button depends on onCreate finishing that write. The
 * chooser button sends the URI directly. The per-app buttons record a display name in shareTarget
 * and run ImageShareTask, which calls shareImageToPackage and turns its status string into a
 * toast. The save button writes a separate timestamped copy, and pressing back deletes the shared
 * file.
 */
package com.bradetra.quotemaster.activities;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import core.ads.manager.util.AdHelper;
import com.quotes.app.helpers.AppData;
import com.quotes.app.helpers.ShareHelper;

import com.google.android.gms.ads.AdView;
import com.bradetra.quotemaster.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;

public class ShareActivity extends AppCompatActivity {

    /**
     * Builds an ACTION_SEND intent limited to one package and reports the outcome as a status
     * string instead of throwing: "true" when the activity started, "not_installed" when nothing
     * in that package accepts it, "image_null" when onCreate did not produce AppData.shareUri, and
     * "false" for any other exception. ImageShareTask.onPostExecute switches on exactly these
     * strings, so a new status needs a matching case there.
     */
    public static String shareImageToPackage(ShareActivity activity, String packageName) {
        String result = "";
        try {
            if (AppData.shareUri != null) {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("image/*");
                shareIntent.putExtra(Intent.EXTRA_STREAM, AppData.shareUri);
                // The caption is read from the activity at click time, so the checkbox state at
                // that moment decides whether the promotional line is attached.
                shareIntent.putExtra(Intent.EXTRA_TEXT, activity.shareText);
                shareIntent.setPackage(packageName);
                try {
                    activity.startActivity(shareIntent);
                    result = "true";
                } catch (ActivityNotFoundException e) {
                    result = "not_installed";
                }
            } else {
                result = "image_null";
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = "false";
        }
        return result;
    }

    public ImageView shareImageView, moreShareView, whatsappShareView, facebookShareView, instagramShareView;

    public RelativeLayout saveLayout;
    public CheckBox shareCheckBox;
    /**
     * shareText is the caption sent with the image and becomes empty when the checkbox is cleared;
     * shareTarget is the display name used in the not-installed toast and is set just before each
     * ImageShareTask runs.
     */
    public String shareText, shareTarget;
    /**
     * Replaced by each ImageShareTask in onPreExecute and dismissed in its onPostExecute.
     */
    public ProgressDialog progressDialog = null;
    public ShareHelper shareContext;

    @Override
    public void onBackPressed() {
        BackPressHandler.onBackPressed();
        // Removes the shared file; sharePath is only assigned after a successful write in
        // onCreate, so it names the file from the last successful write.
        File file = new File(AppData.sharePath);
        if (file.exists()) {
            file.delete();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.share_activity);

        if (AdHelper.isAdEnabled()) {
            AdView mAdView = findViewById(R.id.adView);
            AdHelper.loadBanner(this, mAdView);
        }

        //--------------------------------SHARE CONTEXT-----------------//
        shareContext = new ShareHelper(ShareActivity.this);

        shareImageView = findViewById(R.id.imgShareView);
        // The bitmap must already be in AppData.shareBitmap before this screen opens; the same
        // bitmap is written to disk below.
        shareImageView.setImageBitmap(AppData.shareBitmap);

        shareCheckBox = findViewById(R.id.chkShare);

        shareText = "Status generated from " + getResources().getString(R.string.app_name) + "\n" + AppData.storeLinkPrefix + getPackageName();
        //share image via another app
        saveLayout = findViewById(R.id.relEditSave);
        moreShareView = findViewById(R.id.imgEditShareMore);
        whatsappShareView = findViewById(R.id.imgEditShareWhatsapp);
        facebookShareView = findViewById(R.id.imgEditShareFacebook);
        instagramShareView = findViewById(R.id.imgEditShareInstagram);

        // write the image to a fixed file that the share intents point to
        Bitmap shareBitmap = AppData.shareBitmap;
        String appName = shareContext.context.getString(R.string.app_name);
        // Both the shared file and saved copies go into a folder named after the app under the
        // public Pictures directory.
        File picturesDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), appName);
        picturesDir.mkdirs();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // The whole image is encoded at maximum JPEG quality into memory first, then written to
        // the file in one call.
        shareBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        File shareDir = new File(picturesDir, "/");
        shareDir.mkdirs();
        // The fixed name means each visit overwrites the previously shared image instead of adding
        // a new file.
        File shareFile = new File(shareDir, "forShare.jpg");
        try {
            shareFile.createNewFile();
            try (FileOutputStream out = new FileOutputStream(shareFile)) {
                out.write(bytes.toByteArray());
            }
            // The share intents carry this content URI, not the raw path; the authority string
            // must match the FileProvider configured for the app.
            AppData.shareUri = FileProvider.getUriForFile(shareContext.context, "com.bradetra.quotemaster.fileprovider", shareFile);
            AppData.sharePath = shareFile.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            // Clearing the URI makes shareImageToPackage report image_null instead of sending a
            // file that was not written.
            AppData.shareUri = null;
        }

        saveLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bitmap bitmap = AppData.shareBitmap;
                String appName = shareContext.context.getString(R.string.app_name);
                File picturesDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), appName);
                picturesDir.mkdirs();
                // The millisecond timestamp gives each save its own file name, so the exists check
                // below only matters if two saves fall in the same millisecond.
                String fileName = "image_" + Calendar.getInstance().getTimeInMillis() + ".jpg";
                File imageFile = new File(picturesDir, fileName);
                if (imageFile.exists()) {
                    imageFile.delete();
                }
                try (FileOutputStream out = new FileOutputStream(imageFile)) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    out.flush();
                    Context context = shareContext.context;
                    // The saved message has its # replaced with the quoted app name, telling the
                    // user which Pictures folder holds the image.
                    Toast.makeText(context, context.getString(R.string.toast_saved).replace("#", "\"" + appName + "\""), Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                    Context context = shareContext.context;
                    Toast.makeText(context, context.getString(R.string.toast_saved_failed), Toast.LENGTH_SHORT).show();
                }
            }
        });

        moreShareView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Uri uri = AppData.shareUri;
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("image/*");
                intent.putExtra(Intent.EXTRA_TEXT, shareText);
                intent.putExtra(Intent.EXTRA_STREAM, uri);
                // The chooser path grants read access on the content URI so the receiving app can
                // open the file.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                shareContext.context.startActivity(Intent.createChooser(intent, "Share Image"));
            }
        });
        whatsappShareView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // shareTarget is set before the task starts because onPostExecute reads it for the
                // not-installed message.
                shareTarget = "Whatsapp";
                new ImageShareTask().execute(new String[]{"com.whatsapp"});
            }
        });

        facebookShareView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                shareTarget = "Facebook";
                new ImageShareTask().execute(new String[]{"com.facebook.katana"});
            }
        });

        instagramShareView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                shareTarget = "Instagram";
                new ImageShareTask().execute(new String[]{"com.instagram.android"});
            }
        });

        shareCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {


            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                if (isChecked) {
                    shareText = "Status generated from " + getResources().getString(R.string.app_name) + "\n" + AppData.storeLinkPrefix + getPackageName();
                } else {
                    shareText = "";
                }
            }
        });
    }

    /**
     * Raw AsyncTask: the package name goes in as element 0 of a String array, and a status string
     * comes back typed as Object.
     */
    public class ImageShareTask extends AsyncTask {

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Not cancelable, so the user cannot start another share while this one runs.
            progressDialog = new ProgressDialog(ShareActivity.this);
            progressDialog.setMessage("Please wait...");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        public Object doInBackground(Object[] objects) {
            String packageName;
            String result = "true";
            try {
                packageName = ((String[]) objects)[0];
                result = ShareActivity.shareImageToPackage(ShareActivity.this, packageName);
            } catch (Exception e) {
                // A failure outside shareImageToPackage, such as a malformed argument array, also
                // maps to the false status.
                Log.d("ImageSetAsyncTask", e + "");
                result = "false";
            }
            return result;
        }

        @Override
        public void onPostExecute(Object objText) {
            String result = (String) objText;
            try {
                // The "true" status has no case and shows no toast, because the other app has
                // already opened.
                switch (result) {
                    case "image_null":
                        Toast.makeText(getApplicationContext(), getString(R.string.msg_imgNotFound), Toast.LENGTH_SHORT).show();
                        break;
                    case "not_installed":
                        Toast.makeText(getApplicationContext(), shareTarget + " " + getString(R.string.msg_notInstalled), Toast.LENGTH_SHORT).show();
                        break;
                    case "false":
                        Toast.makeText(getApplicationContext(), getString(R.string.msg_wentWrong), Toast.LENGTH_SHORT).show();
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(getApplicationContext(), getString(R.string.msg_wentWrong), Toast.LENGTH_SHORT).show();
            }
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }
}
