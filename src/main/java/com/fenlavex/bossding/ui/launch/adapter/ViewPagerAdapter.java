/*
 * Pages over a caller-supplied list of prebuilt views. instantiateItem attaches the view for a
 * position to the container and wires its open-app image. That image marks the guide as seen,
 * opens one-click login and finishes the host activity. destroyItem detaches the view, so the same
 * View objects are reused rather than re-inflated.
 */
package com.fenlavex.bossding.ui.launch.adapter;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;

import com.blankj.utilcode.util.SPUtils;
import com.fenlavex.bossding.R;
import com.fenlavex.bossding.ui.login.OneClickLoginActivity;

import java.util.List;

public class ViewPagerAdapter extends PagerAdapter {

    /**
     * The caller's list reference is stored as is, so GuideActivity's viewList and this adapter
     * see the same pages.
     */
    private List<View> views;
    private AppCompatActivity mActivity;

    public ViewPagerAdapter(List<View> views, AppCompatActivity mActivity) {
        this.views = views;
        this.mActivity = mActivity;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // A null list yields zero pages instead of throwing.
        return views != null ? views.size() : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as its key, so an identity check is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Every page layout must contain iv_open_app, or findViewById returns null and the next
        // call throws. The listener is set again each time a page is re-instantiated.
        View view = views.get(position);
        ImageView openApp = view.findViewById(R.id.iv_open_app);
        openApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag is written before leaving, so LaunchActivity routes to login on the
                // next start.
                setGuide();
                Intent intent = new Intent(mActivity, OneClickLoginActivity.class);
                mActivity.startActivity(intent);
                mActivity.finish();
            }
        });
        // This works only after destroyItem has detached the view; adding a view that still has a
        // parent throws IllegalStateException.
        container.addView(view);
        return view;
    }

    private void setGuide(){
        //记录已启动过App
        // Stored under the key LaunchActivity reads. commit writes synchronously, so the flag is on
        // disk before the activity finishes.
        SPUtils.getInstance().put("not_first", true, true);
    }
}
