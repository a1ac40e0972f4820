package com.fenlavex.bossding.ui.homepage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.fenlavex.bossding.R;
import com.fenlavex.bossding.ui.homepage.adapter.HomepageViewpagerAdapter;
import com.fenlavex.bossding.ui.square.FollowFragment;
import com.fenlavex.bossding.ui.square.RecommandFragment;
import com.fenlavex.bossding.ui.square.SearchActivity;
import com.fenlavex.bossding.utils.ActivityUtil;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link SquareFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class SquareFragment extends Fragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    @BindView(R.id.iv_search)
    ImageView search;
    @BindView(R.id.magic_indicator)
    MagicIndicator indicator;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    private Unbinder unbinder;
    /**
     * Tab titles must match mFragments in count and order: index 0 is FollowFragment and index 1
     * is RecommandFragment (the live rooms).
     */
    private String[] titles = new String[]{"收藏", "直播"};
    private ArrayList<Fragment> mFragments = new ArrayList<>();

    public SquareFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment SquareFragment.
     */
    public static SquareFragment newInstance(String param1, String param2) {
        SquareFragment fragment = new SquareFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_square, container, false);
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    public void initView() {
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityUtil.startActivity(getActivity(),SearchActivity.class);
            }
        });
        // Made again on every onCreateView, so a recreated view has the same two pages.
        mFragments.clear();
        mFragments.add(new FollowFragment());
        mFragments.add(new RecommandFragment());
        // Only the visible page is moved to resumed, so off-screen pages get no onResume until
        // selected.
        HomepageViewpagerAdapter adapter = new HomepageViewpagerAdapter(getChildFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, mFragments);
        viewPager.setAdapter(adapter);
        ActivityUtil.navigatorMagicIndicatorVP(getActivity(), titles, indicator, false, 15, getResources().getColor(R.color.black), getResources().getColor(R.color.black), true, "ScaleTransitionPagerTitleView", true, getResources().getColor(R.color.orange), viewPager, 0, 3);
        // Links indicator scrolling and selection to the pager; it must follow setAdapter so the
        // page count is known.
        ViewPagerHelper.bind(indicator, viewPager);
        // Opens on the live tab, index 1, instead of the first tab.
        viewPager.setCurrentItem(1);
    }

    @Override
    public void onDestroyView() {
        // Unbind before super, as in MineFragment, and only once per bind.
        unbinder.unbind();
        super.onDestroyView();
    }
}
