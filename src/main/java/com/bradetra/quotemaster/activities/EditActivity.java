/*
 * Runs the quote editor screen. It stacks two sticker layers over a background image and an
 * overlay image: quoteStickerView holds the quote and an optional author line, and
 * decorStickerView holds picked image stickers. A touch on one layer locks the other layer,
 * selects the matching edit tab and shows that layer's controls. The activeSticker and
 * activeStickerView pair decides which text sticker receives font, color and alpha changes, and
 * only quote-layer sticker events change it. Saving draws quoteView into a bitmap that is handed
 * to ShareActivity through AppData.shareBitmap. An activity result with request code 0 copies an
 * image into a temp file and sends it to CropImage, and the code 3 result that comes back loads
 * that file as the background.
 */
package com.bradetra.quotemaster.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.text.Layout;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import core.ads.manager.util.AdHelper;
import core.quotes.editor.adapters.BackgroundImageAdapter;
import core.quotes.editor.adapters.ColorAdapter;
import core.quotes.editor.adapters.FontAdapter;
import core.quotes.editor.adapters.GradientAdapter;
import core.quotes.editor.adapters.OverlayAdapter;
import core.quotes.editor.adapters.StickerAdapter;
import core.quotes.editor.adapters.TextColorAdapter;
import core.quotes.editor.dialogs.AddWatermarkClickListener;
import core.quotes.editor.dialogs.EditQuoteClickListener;
import core.quotes.editor.dialogs.EditWatermarkClickListener;
import core.quotes.editor.utils.AppState;
import core.quotes.editor.utils.EditCallback;
import com.quotes.app.helpers.AppData;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.bradetra.quotemaster.R;
import com.xiaopo.flying.sticker.BitmapStickerIcon;
import com.xiaopo.flying.sticker.DrawableSticker;
import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.StickerIconEvent;
import com.xiaopo.flying.sticker.StickerView;
import com.xiaopo.flying.sticker.TextSticker;
import com.xiaopo.flying.sticker.ZoomIconEvent;
import com.xw.repo.BubbleSeekBar;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Arrays;

/**
 * Nearly all state is in public fields that the anonymous listeners and inner icon classes read
 * and write. FontAdapter, TextColorAdapter and StickerAdapter receive the activity itself as their
 * EditCallback, and the dialog click listeners receive it as well.
 */
public class EditActivity extends AppCompatActivity implements EditCallback {

    /**
     * Both onActivityResult cases use this file: case 0 writes the picked image into it and case 3
     * decodes the background from it. Its path is chosen once in onCreate, so both cases see the
     * same file.
     */
    public File tempPhotoFile;

    public RelativeLayout quoteView;
    public ImageView backgroundImage;
    public ImageView overlayImage;
    public ImageView saveButton;
    public TextView watermarkButton;

    public RelativeLayout textStylesContainer;
    public RelativeLayout textAlignContainer;
    public RelativeLayout backgroundContainer;
    public RelativeLayout textContainer;
    public RelativeLayout overlayContainer;
    public RelativeLayout stickerContainer;
    public RelativeLayout textOptionPanel;
    public TextView stickerOptionLabel;
    public TextView textOptionLabel;

    public ImageView alignLeftButton;
    public ImageView alignCenterButton;
    public ImageView alignRightButton;

    public RecyclerView colorList;
    public RecyclerView gradientList;
    public RecyclerView overlayList;
    public RecyclerView imageList;
    public RecyclerView stickerList;
    public RecyclerView fontList;
    public RecyclerView textColorList;

    public BottomNavigationView editTabBar;

    public BubbleSeekBar textAlphaBar;
    public BubbleSeekBar spacingBar;
    public BubbleSeekBar overlayAlphaBar;
    public BubbleSeekBar stickerAlphaBar;

    /**
     * These two fields are set to the quote layer and the quoteSticker in onCreate. After that
     * they change only in quote-layer sticker events, so in this code activeStickerView always
     * points at quoteStickerView.
     */
    public StickerView activeStickerView;
    public TextSticker activeSticker;
    public StickerView quoteStickerView;
    public TextSticker authorSticker;
    public TextSticker quoteSticker;
    public StickerView decorStickerView;
    public DrawableSticker alphaSticker;
    /**
     * Stays null until onStickerSelected stores the last picked drawable, which the sticker alpha
     * bar then reads.
     */
    public Drawable stickerDrawable;

    public int screenWidth;
    /**
     * Because this field is static, its value outlives a single EditActivity instance in the same
     * process. A value of true makes the sticker tab show the sticker list. onStickerSelected sets
     * it to false and ResetStickerListener sets it back to true.
     */
    public static boolean stickerMode = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        );
        super.setContentView(R.layout.edit_activity);

        // The temp file goes at the root of external storage when that storage is mounted, and in
        // the app's private files directory otherwise. The name is the same in both cases.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            tempPhotoFile = new File(Environment.getExternalStorageDirectory(), "temp_photo.jpg");
        } else {
            tempPhotoFile = new File(getFilesDir(), "temp_photo.jpg");
        }

        if (AdHelper.isAdEnabled()) {
            AdHelper.loadBanner(this, findViewById(R.id.adView));
        }

        quoteView = findViewById(R.id.relEditViewQuote);
        quoteStickerView = findViewById(R.id.sticker_view_quotes);
        decorStickerView = findViewById(R.id.sticker_view_stickers);

        Drawable scaleDrawable = ContextCompat.getDrawable(
                this, R.drawable.sticker_ic_scale_white_18dp);
        BitmapStickerIcon scaleIcon = new BitmapStickerIcon(scaleDrawable, 3
        );
        scaleIcon.iconEvent = new ZoomIconEvent();

        Drawable removeDrawable = ContextCompat.getDrawable(
                this, R.drawable.sticker_ic_close_white_18dp);
        BitmapStickerIcon removeQuoteIcon = new BitmapStickerIcon(
                removeDrawable, 0
        );
        removeQuoteIcon.iconEvent = new RemoveQuoteListener();

        Drawable editDrawable = ContextCompat.getDrawable(
                this, R.drawable.sticker_ic_edit_text);
        BitmapStickerIcon editQuoteIcon = new BitmapStickerIcon(editDrawable, 1);
        editQuoteIcon.iconEvent = new EditQuoteTouchListener();

        // The close icon runs RemoveQuoteListener, which refuses to delete the main quote. The
        // scale icon zooms, and the edit icon opens a text dialog through EditQuoteTouchListener.
        quoteStickerView.setIcons(Arrays.asList(removeQuoteIcon, scaleIcon, editQuoteIcon));
        quoteStickerView.locked = false;
        quoteStickerView.invalidate();
        quoteStickerView.constrained = true;
        quoteStickerView.postInvalidate();

        // The author sticker is always built, even when it is not shown. EditQuoteTouchListener
        // compares stickers against it by reference. Its text is the author name after a "~ "
        // prefix, so a name N is shown as "~ N".
        authorSticker = new TextSticker(this);
        authorSticker.text =  "~ "+ AppState.authorName;
        Typeface tf = Typeface.createFromAsset(EditActivity.this.getAssets(), "fonts/Signika-Regular.otf");
        authorSticker.textPaint.setTypeface(tf);
        authorSticker.textPaint.setColor(Color.WHITE);
        authorSticker.lineSpacingMultiplier = 1.0f;
        authorSticker.lineSpacingExtra = 40;
        authorSticker.alignment = Layout.Alignment.ALIGN_CENTER;
        // Every property change on these stickers in this class is followed by resizeText() and then an
        // invalidate of their view. Keep that pairing when adding settings.
        authorSticker.resizeText();
        // When AppState.showAuthor is false, only the quote sticker is placed on the layer, and
        // the author sticker stays detached.
        if (AppState.showAuthor)
            quoteStickerView.addSticker(authorSticker);

        quoteSticker = new TextSticker(this);
        quoteSticker.text = AppState.quoteText;
        Typeface tf2 = Typeface.createFromAsset(EditActivity.this.getAssets(), "fonts/Signika-Regular.otf");
        quoteSticker.textPaint.setTypeface(tf2);
        quoteSticker.textPaint.setColor(Color.WHITE);
        quoteSticker.alignment = Layout.Alignment.ALIGN_CENTER;
        quoteSticker.resizeText();
        quoteStickerView.addSticker(quoteSticker);

        // After both stickers are added, the quote is set explicitly as the default target for
        // font, color and alpha changes. It stays the target until a touch on the quote layer
        // reports another sticker.
        activeSticker = quoteSticker;
        activeStickerView = quoteStickerView;

        Drawable removeStickerDrawable = ContextCompat.getDrawable(
                this, R.drawable.sticker_ic_close_white_18dp);
        BitmapStickerIcon removeDecorIcon = new BitmapStickerIcon(removeStickerDrawable, 0);
        removeDecorIcon.iconEvent = new ResetStickerListener();

        Drawable scaleStickerDrawable = ContextCompat.getDrawable(
                this, R.drawable.sticker_ic_scale_white_18dp);
        BitmapStickerIcon scaleDecorIcon = new BitmapStickerIcon(scaleStickerDrawable, 3);
        scaleDecorIcon.iconEvent = new ZoomIconEvent();

        // The image-sticker layer gets only close and scale icons. Its close icon runs
        // ResetStickerListener, which clears every image sticker, not only the one that was
        // touched.
        decorStickerView.setIcons(Arrays.asList(removeDecorIcon, scaleDecorIcon));
        decorStickerView.constrained = true;
        decorStickerView.postInvalidate();

        textOptionPanel = findViewById(R.id.relTextOption);
        stickerOptionLabel = findViewById(R.id.txtStickerOption);
        textOptionLabel = findViewById(R.id.txtTextOption);

        backgroundImage = findViewById(R.id.imgEditQuoteBackground);
        backgroundImage.setImageResource(AppState.backgroundResId);
        overlayImage = findViewById(R.id.imgEditQuoteOverlay);
        backgroundContainer = findViewById(R.id.relViewBackground);
        saveButton = findViewById(R.id.imgEditSave);
        watermarkButton = findViewById(R.id.txtAddWatermark);

        textContainer = findViewById(R.id.relViewText);
        overlayContainer = findViewById(R.id.relViewOverlay);
        stickerContainer = findViewById(R.id.relViewStickers);
        textStylesContainer = findViewById(R.id.relViewTextStyles);
        textAlignContainer = findViewById(R.id.relViewTextAlinment);
        alignLeftButton = findViewById(R.id.imgViewAlignLeft);
        alignCenterButton = findViewById(R.id.imgViewAlignCenter);
        alignRightButton = findViewById(R.id.imgViewAlignRight);
        textColorList = findViewById(R.id.recyclerViewTextColor);
        fontList = findViewById(R.id.recyclerViewTextFont);

        colorList = findViewById(R.id.recyclerViewColor);
        gradientList = findViewById(R.id.recyclerViewGradient);
        imageList = findViewById(R.id.recyclerViewImages);
        overlayList = findViewById(R.id.recyclerViewOverlays);
        stickerList = findViewById(R.id.recyclerViewStickers);

        editTabBar = findViewById(R.id.bottom_navigation_edit);
        editTabBar.setOnNavigationItemSelectedListener(editNavListener);
        BottomNavigationView textTabBar = findViewById(R.id.bottom_navigation_text);
        textTabBar.setOnNavigationItemSelectedListener(textNavListener);
        BottomNavigationView backgroundTabBar = findViewById(R.id.bottom_navigation_background);
        backgroundTabBar.setOnNavigationItemSelectedListener(backgroundNavListener);

        textAlphaBar = findViewById(R.id.seek_bar_alpha);
        spacingBar = findViewById(R.id.seek_bar_spacing);
        overlayAlphaBar = findViewById(R.id.seek_bar_overlay_alpha);
        stickerAlphaBar = findViewById(R.id.seek_bar_sticker_alpha);


        // These bars start at 255, the fully opaque Paint alpha, and at 126 for the overlay, which
        // is roughly half. Their listeners are attached later in onCreate, so these values are not
        // pushed into the stickers. The quote therefore keeps its default line spacing until the
        // spacing bar is moved.
        textAlphaBar.setProgress(255f);
        spacingBar.setProgress(4f);
        overlayAlphaBar.setProgress(126f);
        stickerAlphaBar.setProgress(255f);

        // At start only the background panel is visible. INVISIBLE keeps the other panels' layout
        // space, while hideAllPanels later uses GONE.
        backgroundContainer.setVisibility(View.VISIBLE);
        textContainer.setVisibility(View.INVISIBLE);
        overlayContainer.setVisibility(View.INVISIBLE);
        stickerContainer.setVisibility(View.INVISIBLE);

        // The screen width in pixels is read once here and passed to every adapter below.
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenWidth = metrics.widthPixels;

        // The raw resources named color and gradient are looked up by name. Each one is split on
        // newlines, so every line is one list entry. The same color text feeds both the background
        // color list and the text color list.
        String colorData = AppState.readText(getResources().openRawResource(getResources().getIdentifier("color", "raw", getPackageName())));
        String gradientData = AppState.readText(getResources().openRawResource(getResources().getIdentifier("gradient", "raw", getPackageName())));

        // The background adapters get backgroundImage directly, so they change the background
        // without calling back into this activity.
        ColorAdapter colorAdapter = new ColorAdapter(
                EditActivity.this, colorData.split("\n"), screenWidth, backgroundImage);
        colorList.setAdapter(colorAdapter);
        colorList.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));

        GradientAdapter gradientAdapter = new GradientAdapter(
                EditActivity.this, gradientData.split("\n"), screenWidth, backgroundImage);
        gradientList.setAdapter(gradientAdapter);
        gradientList.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));

        BackgroundImageAdapter imageAdapter = new BackgroundImageAdapter(
                EditActivity.this, screenWidth, AppState.backgroundImages, backgroundImage);
        imageList.setAdapter(imageAdapter);
        imageList.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));

        FontAdapter fontAdapter = new FontAdapter(
                EditActivity.this, AppState.fontNames, screenWidth, this);
        fontList.setAdapter(fontAdapter);
        fontList.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));

        TextColorAdapter textColorAdapter = new TextColorAdapter(
                EditActivity.this, colorData.split("\n"), screenWidth, this);
        textColorList.setAdapter(textColorAdapter);
        textColorList.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));

        // The overlay adapter gets both the overlay image and its alpha bar. Overlay alpha changes
        // are also handled by the bar listener further down.
        OverlayAdapter overlayAdapter = new OverlayAdapter(
                EditActivity.this, screenWidth, AppState.overlayImages, overlayImage, overlayAlphaBar);
        overlayList.setAdapter(overlayAdapter);
        overlayList.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));

        StickerAdapter stickerAdapter = new StickerAdapter(
                EditActivity.this,  screenWidth, AppState.stickerImages, this);
        stickerList.setAdapter(stickerAdapter);
        stickerList.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));

        // This listener fires for every MotionEvent on the quote layer: down, move and up. It
        // returns false, so StickerView's own touch handling still runs and the sticker can still
        // be dragged. The steps run in this order: lock the image-sticker layer, collapse every
        // panel, select the text tab, and then unlock this layer and open its option panel. The
        // text tab listener opens that panel only when the layer is already unlocked, so on a
        // first touch it is the steps after the tab change that open it.
        quoteStickerView.setOnTouchListener(new View.OnTouchListener(){
            @Override
            public boolean onTouch(
                    View v, MotionEvent event) {
                resetStickerPanel();
                hideAllPanels();
                editTabBar.setSelectedItemId(R.id.tab_edit_Text);
                textContainer.setVisibility(View.VISIBLE);
                quoteStickerView.locked = false;
                quoteStickerView.invalidate();
                textOptionPanel.setVisibility(View.VISIBLE);
                textOptionLabel.setVisibility(View.INVISIBLE);
                return false;
            }
        });

        // This is the mirror of the quote-layer touch. It locks the quote layer, selects the
        // sticker tab, and then calls showStickerControls. That call unlocks this layer and shows
        // the list and alpha bar, whatever the stickerMode branch in the tab listener chose.
        decorStickerView.setOnTouchListener(new View.OnTouchListener(){
            @Override
            public boolean onTouch(
                    View v, MotionEvent event) {
                resetQuotePanel();
                hideAllPanels();
                editTabBar.setSelectedItemId(R.id.tab_edit_sticker);
                stickerContainer.setVisibility(View.VISIBLE);
                showStickerControls();
                return false;
            }
        });

        // A touch on the canvas area outside the sticker layers locks both layers and returns to
        // the background tab.
        quoteView.setOnTouchListener(new View.OnTouchListener(){
            @Override
            public boolean onTouch(
                    View v, MotionEvent event) {
                resetQuotePanel();
                resetStickerPanel();
                hideAllPanels();
                editTabBar.setSelectedItemId(R.id.tab_edit_Background);
                backgroundContainer.setVisibility(View.VISIBLE);
                return false;
            }
        });

        quoteStickerView.onStickerOperationListener = new StickerView.OnStickerOperationListener() {
            @Override
            public void onStickerAdded(Sticker sticker) {

            }

            @Override
            public void onStickerClicked(Sticker sticker) {
                // Every sticker reported by the quote view is cast to TextSticker, so only TextSticker
                // instances may be added to quoteStickerView. Any other kind would throw
                // ClassCastException here or in onStickerTouchedDown().
                activeSticker = (TextSticker) sticker;
                activeStickerView = quoteStickerView;
            }

            @Override
            public void onStickerDeleted(Sticker sticker) {

            }

            @Override
            public void onStickerDragFinished(Sticker sticker) {

            }

            @Override
            public void onStickerTouchedDown(Sticker sticker) {
                activeSticker = (TextSticker) sticker;
                activeStickerView = quoteStickerView;
            }

            @Override
            public void onStickerZoomFinished(Sticker sticker) {

            }

            @Override
            public void onStickerDoubleTapped(Sticker sticker) {

            }
        };

        decorStickerView.onStickerOperationListener = new StickerView.OnStickerOperationListener() {
            @Override
            public void onStickerAdded(Sticker sticker) {

            }

            @Override
            public void onStickerClicked(Sticker sticker) {

            }

            @Override
            public void onStickerDeleted(Sticker sticker) {

            }

            @Override
            public void onStickerDragFinished(Sticker sticker) {

            }

            @Override
            public void onStickerTouchedDown(Sticker sticker) {
                // A touch-down on an actual image sticker repeats the same steps as the layer's
                // touch listener. This keeps the sticker tab and its controls in sync with the
                // sticker being handled.
                resetQuotePanel();
                hideAllPanels();
                editTabBar.setSelectedItemId(R.id.tab_edit_sticker);
                stickerContainer.setVisibility(View.VISIBLE);
                showStickerControls();
            }

            @Override
            public void onStickerZoomFinished(Sticker sticker) {

            }

            @Override
            public void onStickerDoubleTapped(Sticker sticker) {

            }
        };

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Both layers are locked and their option panels hidden before the capture, so the
                // saved image is taken in the non-editing state.
                resetQuotePanel();
                resetStickerPanel();

                // The bitmap takes quoteView's current laid-out size. A width or height of 0 would
                // make Bitmap.createBitmap throw IllegalArgumentException.
                Bitmap bitmap = Bitmap.createBitmap(quoteView.getWidth(), quoteView.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                Drawable backgroundDrawable = quoteView.getBackground();
                // When quoteView has no background drawable, the canvas is filled white first.
                // This way, any area not covered by a child view comes out white instead of
                // transparent in the shared image.
                if (backgroundDrawable != null)
                    backgroundDrawable.draw(canvas);
                else
                    canvas.drawColor(Color.WHITE);
                quoteView.draw(canvas);
                // The bitmap reaches ShareActivity through the static AppData.shareBitmap, not
                // through the intent.
                AppData.shareBitmap = bitmap;

                Intent i = new Intent(EditActivity.this, ShareActivity.class);
                if (AdHelper.isAdEnabled()) {
                    // When ads are enabled, the intent is handed to AdHelper.showInterstitial
                    // together with the ad unit string, and the activity does not start it itself.
                    AdHelper.showInterstitial(EditActivity.this, i, getString(R.string.INTRESTITIAL_1_ID));

                } else {
                    startActivity(i);
                }
            }
        });

        watermarkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Dialog dialog = new Dialog(
                        EditActivity.this, R.style.Dialog_No_Border);
                dialog.requestWindowFeature(
                        Window.FEATURE_NO_TITLE);
                View root = LayoutInflater.from(EditActivity.this).inflate(R.layout.add_watermark, null);
                final EditText editText = root.findViewById(R.id.edtDlgAddWatermark);
                TextView textView = root.findViewById(R.id.txtDlgAddWatermark);
                // The dialog, its text field and this activity are all passed to
                // AddWatermarkClickListener, which handles what the entered text does.
                textView.setOnClickListener(new AddWatermarkClickListener(EditActivity.this, dialog, editText));
                dialog.setContentView(root);
                dialog.show();
            }
        });

        // The three alignment buttons change only quoteSticker, never activeSticker, so the author
        // line keeps its centered alignment. ALIGN_NORMAL and ALIGN_OPPOSITE mean left and right
        // in left-to-right text.
        alignLeftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                quoteSticker.alignment = Layout.Alignment.ALIGN_NORMAL;
                quoteSticker.resizeText();
                quoteStickerView.invalidate();
            }
        });

        alignCenterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                quoteSticker.alignment = Layout.Alignment.ALIGN_CENTER;
                quoteSticker.resizeText();
                quoteStickerView.invalidate();
            }
        });

        alignRightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                quoteSticker.alignment = Layout.Alignment.ALIGN_OPPOSITE;
                quoteSticker.resizeText();
                quoteStickerView.invalidate();
            }
        });

        textAlphaBar.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListener() {
            @Override
            public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int i, float v, boolean b) {
                // The integer progress is used directly as the Paint alpha, from 0 (clear) to 255
                // (opaque). It goes to whichever text sticker was last touched, so the author line
                // and the quote can have different alpha values.
                activeSticker.textPaint.setAlpha(i);
                activeSticker.resizeText();
                activeStickerView.invalidate();
            }

            @Override
            public void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int i, float v, boolean b) {

            }

            @Override
            public void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int i, float v) {

            }
        });

        spacingBar.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListener() {
            @Override
            public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int i, float v, boolean b) {
                // Only quoteSticker receives the bar's value. The author line keeps the lineSpacingExtra of 40 set
                // in onCreate.
                quoteSticker.lineSpacingMultiplier = 1.0f;
                quoteSticker.lineSpacingExtra = i;
                quoteSticker.resizeText();
                quoteStickerView.invalidate();
            }

            @Override
            public void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int i, float v, boolean b) {

            }

            @Override
            public void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int i, float v) {

            }
        });

        overlayAlphaBar.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListener() {
            @Override
            public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int i, float v, boolean b) {
                // The value is stored in AppState. Each change starts from AppState.overlayBitmap,
                // not from the image already on screen, so the result depends only on the current
                // bar value.
                AppState.overlayAlpha = i;
                Bitmap copy = AppState.applyAlpha(AppState.overlayBitmap, i);
                overlayImage.setImageBitmap(copy);
            }

            @Override
            public void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int i, float v, boolean b) {

            }

            @Override
            public void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int i, float v) {

            }
        });

        stickerAlphaBar.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListener() {
            @Override
            public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int i, float v, boolean b) {
                // AppState.stickerAlpha is the alpha that onStickerSelected applies to the next
                // picked sticker.
                AppState.stickerAlpha = i;
                alphaSticker = new DrawableSticker(stickerDrawable);
                alphaSticker.drawable.setAlpha(i);
                decorStickerView.invalidate();
            }

            @Override
            public void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int i, float v, boolean b) {

            }

            @Override
            public void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int i, float v) {

            }
        });
    }

    /**
     * Each case shows exactly one of the four text tools and hides the other three. Returning
     * false for an unknown item tells BottomNavigationView not to show that item as selected.
     */
    public BottomNavigationView.OnNavigationItemSelectedListener textNavListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {
        @Override
        public boolean onNavigationItemSelected(MenuItem item) {
            switch (item.getItemId()) {
                case R.id.navigation_text_spacing:
                    textAlignContainer.setVisibility(View.INVISIBLE);
                    textColorList.setVisibility(View.INVISIBLE);
                    textStylesContainer.setVisibility(View.VISIBLE);
                    fontList.setVisibility(View.INVISIBLE);
                    return true;

                case R.id.navigation_text_color:
                    textAlignContainer.setVisibility(View.INVISIBLE);
                    textColorList.setVisibility(View.VISIBLE);
                    textStylesContainer.setVisibility(View.INVISIBLE);
                    fontList.setVisibility(View.INVISIBLE);
                    return true;

                case R.id.navigation_text_alighn:
                    textAlignContainer.setVisibility(View.VISIBLE);
                    textColorList.setVisibility(View.INVISIBLE);
                    textStylesContainer.setVisibility(View.INVISIBLE);
                    fontList.setVisibility(View.INVISIBLE);
                    return true;

                case R.id.navigation_text_font:
                    textAlignContainer.setVisibility(View.INVISIBLE);
                    textColorList.setVisibility(View.INVISIBLE);
                    textStylesContainer.setVisibility(View.INVISIBLE);
                    fontList.setVisibility(View.VISIBLE);
                    return true;
            }
            return false;
        }
    };

    /**
     * This works the same way for the three background sources: the chosen list becomes visible
     * and the other two are hidden.
     */
    public BottomNavigationView.OnNavigationItemSelectedListener backgroundNavListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {
        @Override
        public boolean onNavigationItemSelected(MenuItem item) {
            switch (item.getItemId()) {
                case R.id.tab_background_images:
                    colorList.setVisibility(View.INVISIBLE);
                    gradientList.setVisibility(View.INVISIBLE);
                    imageList.setVisibility(View.VISIBLE);
                    return true;

                case R.id.tab_background_gradient:
                    colorList.setVisibility(View.INVISIBLE);
                    gradientList.setVisibility(View.VISIBLE);
                    imageList.setVisibility(View.INVISIBLE);
                    return true;

                case R.id.tab_background_color:
                    colorList.setVisibility(View.VISIBLE);
                    gradientList.setVisibility(View.INVISIBLE);
                    imageList.setVisibility(View.INVISIBLE);
                    return true;
            }
            return false;
        }
    };

    /**
     * This locks the image-sticker layer so its stickers cannot be handled. It hides the sticker
     * list and alpha bar and shows the option label in their place. showStickerControls is the
     * exact reverse.
     */
    public void resetStickerPanel(){
        decorStickerView.locked = true;
        decorStickerView.invalidate();
        stickerList.setVisibility(View.INVISIBLE);
        stickerAlphaBar.setVisibility(View.INVISIBLE);
        stickerOptionLabel.setVisibility(View.VISIBLE);
    }

    public void showStickerControls(){
        decorStickerView.locked = false;
        decorStickerView.invalidate();
        stickerList.setVisibility(View.VISIBLE);
        stickerAlphaBar.setVisibility(View.VISIBLE);
        stickerOptionLabel.setVisibility(View.INVISIBLE);
    }

    /**
     * This locks the quote layer and swaps its option panel for the label. It runs whenever
     * another area takes focus, and before saving.
     */
    public void resetQuotePanel(){
        quoteStickerView.locked = true;
        quoteStickerView.invalidate();
        textOptionPanel.setVisibility(View.INVISIBLE);
        textOptionLabel.setVisibility(View.VISIBLE);
    }

    /**
     * Each case shows one of the four edit containers. The background and overlay cases lock both
     * layers. The sticker case picks the list or the label from stickerMode and leaves the
     * image-sticker layer's lock as it was. The text case locks the image-sticker layer.
     */
    public BottomNavigationView.OnNavigationItemSelectedListener editNavListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {
        @Override
        public boolean onNavigationItemSelected(MenuItem item) {
            switch (item.getItemId()) {
                case R.id.tab_edit_Background:
                    backgroundContainer.setVisibility(View.VISIBLE);
                    textContainer.setVisibility(View.INVISIBLE);
                    overlayContainer.setVisibility(View.INVISIBLE);
                    stickerContainer.setVisibility(View.INVISIBLE);
                    quoteStickerView.locked = true;
                    quoteStickerView.invalidate();
                    resetStickerPanel();
                    resetQuotePanel();
                    return true;

                case R.id.tab_edit_overlay:
                    backgroundContainer.setVisibility(View.INVISIBLE);
                    textContainer.setVisibility(View.INVISIBLE);
                    overlayContainer.setVisibility(View.VISIBLE);
                    stickerContainer.setVisibility(View.INVISIBLE);
                    quoteStickerView.locked = true;
                    quoteStickerView.invalidate();
                    resetStickerPanel();
                    resetQuotePanel();
                    return true;

                case R.id.tab_edit_sticker:
                    backgroundContainer.setVisibility(View.INVISIBLE);
                    textContainer.setVisibility(View.INVISIBLE);
                    overlayContainer.setVisibility(View.INVISIBLE);
                    stickerContainer.setVisibility(View.VISIBLE);
                    // When stickerMode is true, the list is shown so the user can pick a first
                    // sticker. Once a sticker exists, the label takes its place until the layer is
                    // touched.
                    if(stickerMode){
                        stickerList.setVisibility(View.VISIBLE);
                        stickerAlphaBar.setVisibility(View.INVISIBLE);
                        stickerOptionLabel.setVisibility(View.INVISIBLE);
                    } else {
                        stickerList.setVisibility(View.INVISIBLE);
                        stickerAlphaBar.setVisibility(View.INVISIBLE);
                        stickerOptionLabel.setVisibility(View.VISIBLE);
                    }
                    resetQuotePanel();
                    return true;

                case R.id.tab_edit_Text:
                    backgroundContainer.setVisibility(View.INVISIBLE);
                    textContainer.setVisibility(View.VISIBLE);
                    overlayContainer.setVisibility(View.INVISIBLE);
                    stickerContainer.setVisibility(View.INVISIBLE);
                    // The option panel reopens only if quoteStickerView.locked is already false;
                    // otherwise it is left as it was.
                    if(!quoteStickerView.locked){
                        quoteStickerView.locked = false;
                        quoteStickerView.invalidate();
                        textOptionPanel.setVisibility(View.VISIBLE);
                        textOptionLabel.setVisibility(View.INVISIBLE);
                    }
                    resetStickerPanel();
                    return true;
            }
            return false;
        }
    };

    @Override
    public void onFontSelected(Typeface typeface) {
        // The font reaches whichever quote-layer text sticker was touched last, so the author line
        // and the quote can carry different fonts.
        activeSticker.textPaint.setTypeface(typeface);
        activeSticker.resizeText();
        activeStickerView.invalidate();
    }

    @Override
    public void onTextColorSelected(int color) {
        // The color, like the font, goes to the last touched text sticker and not always to the
        // quote.
        activeSticker.textPaint.setColor(color);
        activeSticker.resizeText();
        activeStickerView.invalidate();
    }

    /** A picked sticker goes onto decorStickerView at the sticker alpha, and the sticker controls show. */
    @Override
    public void onStickerSelected(Drawable drawable) {
        // Every pick adds a new DrawableSticker, so several image stickers can exist together
        // until ResetStickerListener clears them all. The drawable is also kept for the sticker
        // alpha bar.
        stickerDrawable = drawable;
        DrawableSticker sticker = new DrawableSticker(stickerDrawable);
        sticker.drawable.setAlpha(AppState.stickerAlpha);
        decorStickerView.addSticker(sticker);
        decorStickerView.invalidate();
        stickerMode = false;
        showStickerControls();
    }

    /**
     * This uses GONE, unlike the tab listeners' INVISIBLE. Every caller then makes one container
     * visible again through the tab selection or directly.
     */
    public void hideAllPanels() {
        backgroundContainer.setVisibility(View.GONE);
        textContainer.setVisibility(View.GONE);
        overlayContainer.setVisibility(View.GONE);
        stickerContainer.setVisibility(View.GONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Cancelled or failed results return here, before super.onActivityResult is reached.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case 0:
                // picked image: copy it into the temp file and open it in the cropper
                try {
                    // The copy runs in 1024-byte chunks until read returns -1. A 2500-byte image
                    // is written as 1024, 1024 and 452 bytes. Any exception, including a null
                    // intent or a Uri that cannot be opened, ends in the catch block, which only
                    // shows a toast.
                    InputStream inputStream = getContentResolver().openInputStream(data.getData());
                    FileOutputStream fileOutputStream = new FileOutputStream(tempPhotoFile);
                    byte[] buffer = new byte[1024];
                    int bytesRead;
                    while ((bytesRead = inputStream.read(buffer)) != -1) {
                        fileOutputStream.write(buffer, 0, bytesRead);
                    }
                    fileOutputStream.close();
                    inputStream.close();
                    // The cropper gets the temp file's path. aspectX and aspectY are both 4, which
                    // asks for a 1:1 crop. Its result comes back under request code 3.
                    Intent i = new Intent(EditActivity.this, CropImage.class);
                    i.putExtra("image-path", tempPhotoFile.getPath());
                    i.putExtra("scale", true);
                    i.putExtra("aspectX", 4);
                    i.putExtra("aspectY", 4);
                    startActivityForResult(i, 3);

                } catch (Exception ex) {
                    Toast.makeText(this, getString(R.string.msg_wentWrong), Toast.LENGTH_SHORT).show();
                }
                break;
            case 3:

                // A missing image-path extra leaves the background unchanged. Otherwise the new
                // background is decoded from tempPhotoFile.
                String path = data.getStringExtra("image-path");
                if (path == null) {
                    return;
                }
                Bitmap bmp = BitmapFactory.decodeFile(tempPhotoFile.getPath());
                backgroundImage.setImageBitmap(bmp);
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Back handling is delegated to the static BackPressHandler.onBackPressed. This method
        // does not call super.onBackPressed, so it does not finish the activity itself.
        BackPressHandler.onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * This handles the edit icon on quote-layer stickers. The quote and the author line open the
     * edit_text_dialog layout with EditQuoteClickListener. Any other text sticker on that layer
     * opens the add_watermark layout with EditWatermarkClickListener, and the cursor is placed
     * after the existing text. In both cases the confirm label is relabelled EDIT, and the dialog
     * starts with activeSticker's current text.
     */
    public class EditQuoteTouchListener implements StickerIconEvent {

        public EditQuoteTouchListener() {
        }

        @Override
        public void onActionDown(StickerView view, MotionEvent event) {
            if(activeSticker == authorSticker || activeSticker == quoteSticker){
                final Dialog dialog = new Dialog(
                        EditActivity.this, R.style.Dialog_No_Border);
                dialog.requestWindowFeature(
                        Window.FEATURE_NO_TITLE);
                View root = LayoutInflater.from(EditActivity.this).inflate(R.layout.edit_text_dialog, null);
                String text = activeSticker.text;
                final EditText editText = root.findViewById(R.id.edtEditQuote);
                editText.setText(text);
                TextView tvDone= root.findViewById(R.id.txtDiaDone);
                tvDone.setText("EDIT");
                tvDone.setOnClickListener(new EditQuoteClickListener(EditActivity.this, dialog, editText));
                dialog.setContentView(root);
                dialog.show();
            }
            else{
                final Dialog dialog = new Dialog(
                        EditActivity.this, R.style.Dialog_No_Border);
                dialog.requestWindowFeature(
                        Window.FEATURE_NO_TITLE);
                View root = LayoutInflater.from(EditActivity.this).inflate(R.layout.add_watermark, null);
                String text = activeSticker.text;
                final EditText editText = root.findViewById(R.id.edtDlgAddWatermark);
                editText.setText(text);
                editText.setSelection(editText.getText().length());
                TextView tvDone= root.findViewById(R.id.txtDlgAddWatermark);
                tvDone.setText("EDIT");
                tvDone.setOnClickListener(new EditWatermarkClickListener(EditActivity.this, dialog, editText));
                dialog.setContentView(root);
                dialog.show();
            }
        }

        @Override
        public void onActionMove(StickerView view, MotionEvent event) {

        }

        @Override
        public void onActionUp(StickerView view, MotionEvent event) {

        }
    }

    /**
     * This handles the close icon on quote-layer stickers. It removes activeSticker from
     * activeStickerView for any sticker except the main quote, which gets a toast instead. The
     * author line can be removed this way. resetQuotePanel runs first, so the layer is locked and
     * the text panel is hidden before removal.
     */
    public class RemoveQuoteListener implements StickerIconEvent {

        public RemoveQuoteListener() {
        }

        @Override
        public void onActionDown(StickerView view, MotionEvent event) {
            if(activeSticker != quoteSticker) {
                resetQuotePanel();
                activeStickerView.remove(activeSticker);
            }
            else {
                Toast.makeText(EditActivity.this, "You can't remove quote.", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onActionMove(StickerView view, MotionEvent event) {

        }

        @Override
        public void onActionUp(StickerView view, MotionEvent event) {

        }
    }

    /**
     * This handles the close icon on the image-sticker layer. It empties the layer's sticker list
     * directly, releases and clears the sticker being handled, and resets AppState.stickerAlpha to
     * 255 for the next pick. stickerMode goes back to true, the layer is locked, and the sticker
     * list is shown again so a new sticker can be picked.
     */
    public class ResetStickerListener implements StickerIconEvent {
        public ResetStickerListener() {
        }

        @Override
        public void onActionDown(StickerView view, MotionEvent event) {
            decorStickerView.stickers.clear();
            if (decorStickerView.handlingSticker != null) {
                decorStickerView.handlingSticker.release();
                decorStickerView.handlingSticker = null;
            }
            decorStickerView.invalidate();
            AppState.stickerAlpha = 255;
            stickerAlphaBar.setVisibility(View.INVISIBLE);
            stickerMode = true;
            decorStickerView.locked = true;
            decorStickerView.invalidate();
            stickerList.setVisibility(View.VISIBLE);
            stickerOptionLabel.setVisibility(View.INVISIBLE);
        }

        @Override
        public void onActionMove(StickerView view, MotionEvent event) {

        }

        @Override
        public void onActionUp(StickerView view, MotionEvent event) {

        }
    }
}
