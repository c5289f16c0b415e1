/*
 * Hosts the chatbot screen: a toolbar with a tinted menu icon, and a ChatbotFragment placed in the
 * fragment container. Callers get the launch Intent from buildIntent, which can carry an initial
 * message. onCreate turns that message into a SENT ChatMessage and passes it to the fragment.
 * Selecting the FAQ menu item opens WebActivity on the FAQ URL string resource.
 */
package com.belravel.nba.mobile.chatbot;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.belravel.nba.mobile.chatbot.data.model.ChatMessage;
import com.belravel.nba.mobile.web.WebActivity;
import com.belravel.nba.mobileapp.R;

public class ChatbotActivity extends AppCompatActivity {
    public static final String EXTRA_MESSAGE = "com_belravel_nba_mobile_chatbot_extra_message";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chatbot);

        final Toolbar toolbar = findViewById(R.id.chatbot_toolbar);
        toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);

        // The fragment is added only on first creation. After recreation the fragment manager
        // restores the existing fragment, so adding again would stack a second chat fragment in
        // the container.
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            if (intent.hasExtra(EXTRA_MESSAGE)) {
                String message = intent.getStringExtra(EXTRA_MESSAGE);
                getSupportFragmentManager()
                        .beginTransaction()
                        .add(R.id.chatbot_fragment_container,
                                ChatbotFragment.newInstance(new ChatMessage(message, null, ChatMessage.ChatType.SENT)))
                        .commit();
            } else {
                getSupportFragmentManager()
                        .beginTransaction()
                        .add(R.id.chatbot_fragment_container, ChatbotFragment.newInstance())
                        .commit();
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.chatbot_faq, menu);

        // Only the first item of the inflated menu gets the tint.
        final MenuItem item = menu.getItem(0);
        tintMenuIcon(this, item);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.chatbot_faq) {
            Intent intent = new Intent(this, WebActivity.class);
            intent.putExtra(WebActivity.EXTRA_URL, getString(R.string.chatbot_faq_url));
            startActivity(intent);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Wraps the icon with DrawableCompat so the state-dependent tint list can be applied, then
     * puts the wrapped drawable back on the item.
     */
    private void tintMenuIcon(Context context, MenuItem item) {
        ColorStateList colorStateList = ContextCompat.getColorStateList(context, com.belrelia.app.R.color.titlebar_icon_tint);
        Drawable normalDrawable = item.getIcon();
        Drawable wrapDrawable = DrawableCompat.wrap(normalDrawable);
        DrawableCompat.setTintList(wrapDrawable, colorStateList);
        item.setIcon(wrapDrawable);
    }

    public static Intent buildIntent(Context context) {
        return new Intent(context, ChatbotActivity.class);
    }

    /**
     * The message travels under EXTRA_MESSAGE. onCreate reads it only when the activity starts
     * without saved state, so it is not re-sent after recreation.
     */
    public static Intent buildIntent(Context context, String initialMessage) {
        Intent intent = new Intent(context, ChatbotActivity.class);
        intent.putExtra(EXTRA_MESSAGE, initialMessage);
        return intent;
    }
}
