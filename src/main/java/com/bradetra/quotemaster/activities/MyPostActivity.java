/*
 * Builds a scrolling column in code, then fills it with every image_*.jpg in the app-named folder
 * under the public Pictures directory. The filter keeps only those names, the sort reverses name
 * order, and each file is decoded and added as an ImageView that keeps its own proportions.
 */
package com.bradetra.quotemaster.activities;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.appcompat.app.AppCompatActivity;

import com.bradetra.quotemaster.R;

import java.io.File;
import java.io.FileFilter;
import java.util.Arrays;
import java.util.Collections;

/** The images saved from the share screen, newest first. */
public class MyPostActivity extends AppCompatActivity {
    public LinearLayout postList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        postList = new LinearLayout(this);
        postList.setOrientation(LinearLayout.VERTICAL);
        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(postList);
        setContentView(scrollView);

        // The folder name comes from the app_name string resource, so renaming the app changes
        // which folder is read.
        File picturesDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), getString(R.string.app_name));
        File[] posts = picturesDir.listFiles(new FileFilter() {
            @Override
            public boolean accept(File file) {
                return file.getName().startsWith("image_") && file.getName().endsWith(".jpg");
            }
        });
        // listFiles returns null when the folder does not exist or cannot be read; the column then
        // stays empty.
        if (posts == null) {
            return;
        }
        // image_<millis>.jpg: the newest name sorts last
        Arrays.sort(posts, Collections.reverseOrder());
        for (File post : posts) {
            ImageView imageView = new ImageView(this);
            // Adjusting bounds lets each image keep its aspect ratio within the column's width.
            imageView.setAdjustViewBounds(true);
            imageView.setImageBitmap(BitmapFactory.decodeFile(post.getPath()));
            postList.addView(imageView);
        }
    }
}
