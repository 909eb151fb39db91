/*
 * Reads the selection the start screen left in AppData: an image, a label and the newline-joined
 * quotes. The quotes are split into rows for a simple list. A tap copies the tapped quote and the
 * author settings into AppState before opening EditActivity.
 */
package com.bradetra.quotemaster.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bradetra.quotemaster.R;
import com.quotes.app.helpers.AppData;

import core.quotes.editor.utils.AppState;

/** The quotes of the category or author picked on the start screen; a tap opens one in the editor. */
public class QuotesActivity extends AppCompatActivity {
    public ListView quotesList;
    public String[] quotes;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quotes_activity);
        ((ImageView) findViewById(R.id.imgQuotesImage)).setImageResource(AppData.selectedImage);
        ((TextView) findViewById(R.id.txtQuotesLabel)).setText(AppData.selectedLabel);

        // Gives one row per line, as AppData.formatQuotes joins them; an empty string still yields
        // one empty row.
        quotes = AppData.selectedQuotes.split("\n");
        quotesList = findViewById(R.id.lstQuotes);
        quotesList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, quotes));
        quotesList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // quotes is kept as a field so the listener indexes the same array the adapter
                // shows.
                AppState.quoteText = quotes[position];
                // The author line is on only for author lists; for a category the label is still
                // stored as authorName, but showAuthor is false.
                AppState.showAuthor = AppData.isAuthor;
                AppState.authorName = AppData.selectedLabel;
                startActivity(new Intent(QuotesActivity.this, EditActivity.class));
            }
        });
    }
}
