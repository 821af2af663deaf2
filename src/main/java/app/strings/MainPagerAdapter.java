/*
 * Supplies the main tab pager's pages: a new home page at index 0 and a new help page at index 1.
 * The caller fixes the page count.
 */
package app.strings;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.dorrevel.gfx.HelpFragment;
import com.dorrevel.gfx.HomeFragment;

public class MainPagerAdapter extends FragmentPagerAdapter {

    public int pageCount;

    public MainPagerAdapter(FragmentManager fm, int pageCount) {
        super(fm);
        this.pageCount = pageCount;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new HomeFragment();
            case 1:
                return new HelpFragment();

            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        // The count comes from the constructor, which MainActivity feeds from its tab count.
        return pageCount;
    }
}
