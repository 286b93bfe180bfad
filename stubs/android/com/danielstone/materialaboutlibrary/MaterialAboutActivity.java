/*
 * Stand-in for material-about-library (not served here): a screen with a toolbar over the cards
 * that the subclass lists, each item showing its icon, text and sub-text and running its click
 * action.
 */
package com.danielstone.materialaboutlibrary;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.danielstone.materialaboutlibrary.items.MaterialAboutItem;
import com.danielstone.materialaboutlibrary.items.MaterialAboutTitleItem;
import com.danielstone.materialaboutlibrary.model.MaterialAboutCard;
import com.danielstone.materialaboutlibrary.model.MaterialAboutList;

/**
 * Builds the whole screen in code in onCreate: a toolbar coloured with the theme's colorPrimary
 * whose up arrow finishes the activity, then one padded vertical layout per card inside a single
 * ScrollView.
 */
public abstract class MaterialAboutActivity extends AppCompatActivity {

    protected abstract MaterialAboutList getMaterialAboutList(Context context);

    protected abstract CharSequence getActivityTitle();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = vertical();
        Toolbar toolbar = new Toolbar(this);
        TypedValue primary = new TypedValue();
        getTheme().resolveAttribute(android.support.v7.appcompat.R.attr.colorPrimary, primary, true);
        toolbar.setBackgroundColor(primary.data);
        toolbar.setTitleTextColor(Color.WHITE);
        root.addView(toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        if (getActivityTitle() != null) {
            setTitle(getActivityTitle());
        }

        LinearLayout cards = vertical();
        // The subclass's list is fetched once, on the main thread, and every item becomes a plain
        // row of views, where the library shows its cards in a RecyclerView.
        for (MaterialAboutCard card : getMaterialAboutList(this).getCards()) {
            cards.addView(cardView(card));
        }
        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(cards);
        root.addView(scrollView);
        setContentView(root);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private View cardView(MaterialAboutCard card) {
        LinearLayout cardView = vertical();
        int padding = dp(8);
        cardView.setPadding(padding, padding, padding, padding);
        if (card.getTitle() != null) {
            TextView title = new TextView(this);
            title.setText(card.getTitle());
            title.setTextColor(Color.DKGRAY);
            cardView.addView(title);
        }
        for (MaterialAboutItem item : card.getItems()) {
            cardView.addView(itemView(item));
        }
        return cardView;
    }

    private View itemView(final MaterialAboutItem item) {
        LinearLayout row = new LinearLayout(this);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(0, dp(8), 0, dp(8));
        ImageView icon = new ImageView(this);
        if (item.getIcon() != null) {
            icon.setImageDrawable(item.getIcon());
        } else if (item.getIconRes() != 0) {
            icon.setImageResource(item.getIconRes());
        }
        row.addView(icon, new LinearLayout.LayoutParams(dp(40), dp(40)));

        LinearLayout texts = vertical();
        texts.setPadding(dp(16), 0, 0, 0);
        TextView text = new TextView(this);
        text.setText(item.getText());
        text.setTextSize(item instanceof MaterialAboutTitleItem ? 22 : 16);
        texts.addView(text);
        if (item.getSubText() != null) {
            TextView subText = new TextView(this);
            subText.setText(item.getSubText());
            texts.addView(subText);
        }
        row.addView(texts);

        if (item.getOnClickAction() != null) {
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    item.getOnClickAction().onClick();
                }
            });
        }
        return row;
    }

    private LinearLayout vertical() {
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        return layout;
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }
}
