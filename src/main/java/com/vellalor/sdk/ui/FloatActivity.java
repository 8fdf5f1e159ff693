package com.vellalor.sdk.ui;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.base.sdk.base.BaseFirstFragment;
import com.vellalor.sdk.ui.pay.PayDetailsFragment;
import com.vellalor.sdk.ui.water.WaterFragment;
import com.vellalor.sdk.util.MResource;
import com.vellalor.sdk.view.OnClick;

import java.util.ArrayList;
import java.util.List;

/**
 * The SDK's float window: two pages, the orders and the pay details, that the tabs switch between,
 * and child pages opened on top of the page shown.
 */
public class FloatActivity extends FragmentActivity {
    private final BaseFirstFragment[] pages = {new WaterFragment(), new PayDetailsFragment()};
    private final View[] tabs = new View[2];
    private final List<BaseFirstFragment> children = new ArrayList<>();
    private int current = 0;
    private int contentId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The pages are made anew each time: the system could not make a WaterDetailsFragment again.
        super.onCreate(null);
        setContentView(MResource.getIdByName(this, "layout", "vellalor_activity_float"));
        contentId = MResource.getIdByName(this, "id", "vellalor_float_content");
        tabs[0] = findViewById(MResource.getIdByName(this, "id", "vellalor_tab_water"));
        tabs[1] = findViewById(MResource.getIdByName(this, "id", "vellalor_tab_pay"));
        for (int i = 0; i < tabs.length; i++) {
            final int index = i;
            tabs[i].setOnClickListener(OnClick.setOnClickListener(v -> showPage(index)));
        }
        tabs[0].setSelected(true);
        getSupportFragmentManager().beginTransaction().add(contentId, pages[0]).add(contentId, pages[1])
                .hide(pages[1]).commit();
    }

    private void showPage(int index) {
        while (!children.isEmpty()) goChildFragmentBack();
        getSupportFragmentManager().beginTransaction().hide(pages[current]).show(pages[index]).commit();
        tabs[current].setSelected(false);
        tabs[index].setSelected(true);
        current = index;
    }

    public void startChildFragment(BaseFirstFragment fragment) {
        Fragment top = children.isEmpty() ? pages[current] : children.get(children.size() - 1);
        children.add(fragment);
        getSupportFragmentManager().beginTransaction().hide(top).add(contentId, fragment).addToBackStack(null).commit();
    }

    // Closes the top child page and shows the one under it again.
    public void goChildFragmentBack() {
        if (children.isEmpty()) return;
        children.remove(children.size() - 1).closePageFragment();
        getSupportFragmentManager().popBackStack();
    }

    @Override
    public void onBackPressed() {
        if (children.isEmpty()) {
            super.onBackPressed();
        } else {
            goChildFragmentBack();
        }
    }
}
