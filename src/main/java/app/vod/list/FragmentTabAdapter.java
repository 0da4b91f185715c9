/*
 * Pages a list of fragments. The count is the list size and each position returns the fragment at
 * that index, while FragmentStatePagerAdapter saves and destroys pages as they leave.
 */
package app.vod.list;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

public final class FragmentTabAdapter extends FragmentStatePagerAdapter {
   public final ArrayList fragments;

   public FragmentTabAdapter(FragmentManager fm, ArrayList fragments) {
      super(fm);
      this.fragments = fragments;
   }

   @Override
   public final int getCount() {
      return this.fragments.size();
   }

   @Override
   public final Fragment getItem(int position) {
      return (Fragment) this.fragments.get(position);
   }
}
