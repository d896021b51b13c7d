/*
 * Inflates activity_webview and binds the bottom navigation bar and the toolbar title. onCreate
 * sets nothing else, so the title text and the menu items come from the layout and its resources.
 */
package com.branonex.oobenn.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.branonex.oobenn.R;

/**
 * The screen that LoginActivity opens after a login: a title and the bottom navigation.
 */
public class WebviewActivity extends AppCompatActivity {

    @BindView(R.id.bottom_navigation)
    BottomNavigationView mBottomNavigation;
    @BindView(R.id.tvToolbarTitle)
    TextView tvToolbarTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        ButterKnife.bind(this);
    }
}
