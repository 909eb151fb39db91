/*
 * Decodes the picture once in onCreate into fields that the Crop listener reads later, so every
 * crop works on the bitmap as it was first decoded. The listener computes the largest centred
 * rectangle of the requested ratio, overwrites the same file as a JPEG and finishes. The caller
 * gets the path back only when that write succeeded.
 */
package com.bradetra.quotemaster.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shows the picture at "image-path"; Crop cuts the largest centred aspectX:aspectY part of it, writes it back
 * to that path and returns RESULT_OK with "image-path". Back leaves the picture as it was.
 */
public class CropImage extends AppCompatActivity {
    public String imagePath;
    public Bitmap picture;
    public Button cropButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imagePath = getIntent().getStringExtra("image-path");
        // Both ratio parts default to 1, which gives a square; both are used as divisors below, so
        // they must be non-zero.
        final int aspectX = getIntent().getIntExtra("aspectX", 1);
        final int aspectY = getIntent().getIntExtra("aspectY", 1);
        picture = BitmapFactory.decodeFile(imagePath);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        ImageView imageView = new ImageView(this);
        imageView.setImageBitmap(picture);
        root.addView(imageView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        cropButton = new Button(this);
        cropButton.setText("Crop");
        root.addView(cropButton);
        setContentView(root);

        cropButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Multiplying before dividing keeps integer precision. For example, a 1000x1000
                // picture at 4:3 gives min(1000, 1000*4/3 = 1333) = 1000, so the picture's own
                // width is the limit.
                int width = Math.min(picture.getWidth(), picture.getHeight() * aspectX / aspectY);
                // Continuing the example, 1000*3/4 = 750, which is never taller than the picture
                // because the width was already capped.
                int height = width * aspectY / aspectX;
                // The offsets split the leftover space evenly: cutting 1000x750 from 1000x1000
                // starts at x = 0 and y = 125.
                Bitmap cropped = Bitmap.createBitmap(picture, (picture.getWidth() - width) / 2, (picture.getHeight() - height) / 2, width, height);
                // try-with-resources closes the stream even if compress throws.
                try (FileOutputStream out = new FileOutputStream(imagePath)) {
                    cropped.compress(Bitmap.CompressFormat.JPEG, 95, out);
                    setResult(RESULT_OK, new Intent().putExtra("image-path", imagePath));
                } catch (IOException e) {
                    // On a failed write no result is set, so finish() returns the activity's
                    // default cancelled result.
                    e.printStackTrace();
                }
                finish();
            }
        });
    }
}
