// Stand-in for material's BottomNavigationView, which no reachable registry serves: one tappable label per item
// of the menu that its layout names with app:menu, the selected one in another colour.
package com.google.android.material.bottomnavigation;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

public class BottomNavigationView extends LinearLayout {
    public Menu menu;
    public OnNavigationItemSelectedListener listener;

    public BottomNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        PopupMenu popup = new PopupMenu(context, this);
        popup.getMenuInflater().inflate(attrs.getAttributeResourceValue("http://schemas.android.com/apk/res-auto", "menu", 0), popup.getMenu());
        menu = popup.getMenu();
        // Fixed colours here; material takes them from the theme and itemTextColor/itemIconTint.
        setBackgroundColor(Color.DKGRAY);
        for (int i = 0; i < menu.size(); i++) {
            final MenuItem item = menu.getItem(i);
            // Text only; material shows each item's icon above its label.
            TextView label = new TextView(context);
            label.setText(item.getTitle());
            label.setGravity(Gravity.CENTER);
            label.setPadding(0, 20, 0, 20);
            label.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(item);
                }
            });
            addView(label, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        show(0);
    }

    public void setOnNavigationItemSelectedListener(OnNavigationItemSelectedListener listener) {
        this.listener = listener;
    }

    public void setSelectedItemId(int itemId) {
        select(menu.findItem(itemId));
    }

    void select(MenuItem item) {
        if (listener == null || listener.onNavigationItemSelected(item)) {
            for (int i = 0; i < menu.size(); i++) {
                if (menu.getItem(i) == item) {
                    show(i);
                }
            }
        }
    }

    void show(int selected) {
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(i == selected ? Color.YELLOW : Color.LTGRAY);
        }
    }

    public interface OnNavigationItemSelectedListener {
        boolean onNavigationItemSelected(MenuItem item);
    }
}
