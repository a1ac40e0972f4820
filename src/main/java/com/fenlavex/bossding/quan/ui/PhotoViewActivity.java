/*
 * Lets the user swipe through a post's files. It reads the file list from the intent, adds one 8dp
 * indicator dot per file, and fills a ViewPager with one PhotoView per file. The page-change
 * listener marks only the current page's dot as selected. The pager then starts at
 * "click_position", and that dot is selected directly.
 */
package com.fenlavex.bossding.quan.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.fenlavex.bossding.R;
import com.fenlavex.bossding.quan.bean.ActiveFileBean;
import com.fenlavex.bossding.quan.utils.DevicesUtil;
import com.github.chrisbanes.photoview.PhotoView;

import java.util.List;

/**
 * Pages through a post's files ("image_url", a list of ActiveFileBean) from "click_position", with a dot for each
 * page. A locked file (t_gold > 0, not bought) shows the lock, a video its cover.
 */
public class PhotoViewActivity extends AppCompatActivity {
    @BindView(R.id.content_vp)
    ViewPager mContentVp;
    @BindView(R.id.indicator_ll)
    LinearLayout mIndicatorLl;
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_view_layout);
        unbinder = ButterKnife.bind(this);
        @SuppressWarnings("unchecked")
        final List<ActiveFileBean> files = (List<ActiveFileBean>) getIntent().getSerializableExtra("image_url");
        // Each dot is 8dp square with half of that as margin on each side. For example, 8dp dots
        // get 4dp margins, leaving 8dp between neighbours.
        int size = DevicesUtil.dp2px(this, 8);
        for (int i = 0; i < files.size(); i++) {
            View dot = new View(this);
            dot.setBackgroundResource(R.drawable.indicator_dot);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(size / 2, 0, size / 2, 0);
            mIndicatorLl.addView(dot, params);
        }
        mContentVp.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return files.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // Each page's PhotoView is also its key object, so a view belongs to a page only
                // when it is that very object.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ActiveFileBean file = files.get(position);
                PhotoView photo = new PhotoView(PhotoViewActivity.this);
                // Same lock rule as the grid: a priced, unbought file shows the lock; otherwise a
                // video shows its cover and an image its URL.
                if (file.t_gold > 0 && file.isConsume == 0) {
                    photo.setImageResource(R.drawable.active_lock);
                } else {
                    Glide.with(PhotoViewActivity.this).load(file.t_file_type == 1 ? file.t_cover_img_url : file.t_file_url)
                            .error(R.drawable.default_back).into(photo);
                }
                // The view must be added to the container and also returned, so that
                // isViewFromObject and destroyItem see the same object.
                container.addView(photo);
                return photo;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        mContentVp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Exactly one dot is selected at a time: the one whose index matches the page.
                for (int i = 0; i < mIndicatorLl.getChildCount(); i++) {
                    mIndicatorLl.getChildAt(i).setSelected(i == position);
                }
            }
        });
        int position = getIntent().getIntExtra("click_position", 0);
        mContentVp.setCurrentItem(position);
        // The dot is selected here as well because, with a start position of 0, the current item
        // does not change and no page selection is dispatched. click_position must be below the
        // number of files, since getChildAt returns null past the last dot.
        mIndicatorLl.getChildAt(position).setSelected(true);
    }

    @Override
    protected void onDestroy() {
        unbinder.unbind();
        super.onDestroy();
    }
}
