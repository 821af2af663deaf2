/*
 * Main screen with a two-tab bar, GFX and HELP, kept in step with a swipeable pager. The pager's
 * adapter takes its page count from the tab bar. On start it also asks for write access to
 * external storage on Android 6.0 and later.
 */
package com.dorrevel.gfx;

import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.viewpager.widget.ViewPager;

import app.strings.MainPagerAdapter;

import com.google.android.material.tabs.TabLayout;

public class MainActivity extends AppCompatActivity implements TabLayout.OnTabSelectedListener {

    public TabLayout tabLayout;
    public ViewPager viewPager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        this.tabLayout = this.findViewById(R.id.tabLayout);
        // Tabs are added before the adapter is built, because its page count is read from
        // getTabCount(), which is 2 here.
        TabLayout.Tab firstFragmentTab = tabLayout.newTab();
        firstFragmentTab.setText("GFX");
        tabLayout.addTab(firstFragmentTab);
        TabLayout.Tab secondFragmentTab = tabLayout.newTab();
        secondFragmentTab.setText("HELP");
        tabLayout.addTab(secondFragmentTab);
        this.tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        this.viewPager = this.findViewById(R.id.pager);

        MainPagerAdapter pagerAdapter = new MainPagerAdapter(this.getSupportFragmentManager(), tabLayout.getTabCount());
        this.viewPager.setAdapter(pagerAdapter);
        // A limit of 5 exceeds the two pages, so both fragments stay alive off screen instead of
        // being rebuilt.
        this.viewPager.setOffscreenPageLimit(5);

        // Swiping the pager reaches onPageSelected, which looks up the tab at the new page index.
        // Clicking a tab reaches onTabSelected, which moves the pager.
        this.viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageSelected(int position) {
                // select() fires onTabSelected, which asks the pager for the page it already
                // shows. That call returns early, so the loop stops.
                tabLayout.getTabAt(position).select();
            }
        });
        // The tab listener is attached only after viewPager is assigned, because onTabSelected
        // uses it.
        tabLayout.setOnTabSelectedListener(this);
        checkStoragePermission();
    }

    public boolean checkStoragePermission() {
        // Runtime permission checks exist only from API 23; below it the install-time grant is
        // enough.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int writeStoragePermission = checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (writeStoragePermission == PackageManager.PERMISSION_GRANTED) {
                return true;
            } else {
                // Request code 1 is passed back to onRequestPermissionsResult. false means the
                // request is pending, not denied.
                ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        1);
                return false;
            }
        } else {
            return true;
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        viewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // grantResults is empty when the request is interrupted, hence the length check before
        // reading the first entry.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

        }
    }
}
