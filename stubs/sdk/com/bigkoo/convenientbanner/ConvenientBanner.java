// Stand-in for ConvenientBanner (com.bigkoo.convenientbanner, not served here): a banner over a
// support ViewPager with a row of page dots, that turns its pages by itself once started.
package com.bigkoo.convenientbanner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A banner over a ViewPager with one page and one dot per data item, turned by a posted task.
 * Unlike ConvenientBanner, which pauses turning while the banner is touched and resumes on
 * release, this stub keeps turning during a touch or drag.
 */
public class ConvenientBanner<T> extends RelativeLayout {

    public enum PageIndicatorAlign {
        CENTER_HORIZONTAL
    }

    private final ViewPager viewPager;
    private final LinearLayout indicatorLayout;
    private final List<ImageView> dots = new ArrayList<>();
    private List<T> datas = new ArrayList<>();
    private CBViewHolderCreator<? extends Holder<T>> holderCreator;
    private int[] indicatorIds;
    private OnItemClickListener onItemClickListener;
    private ViewPager.OnPageChangeListener onPageChangeListener;
    private long turningTime;
    private boolean turning;

    private final Runnable turnTask = new Runnable() {
        @Override
        public void run() {
            if (turning && datas.size() > 1) {
                // At the last page this stub jumps back to page 0, scrolling across every page
                // between, while ConvenientBanner in its default looping mode moves on to the
                // first page as if it came next.
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % datas.size());
                postDelayed(turnTask, turningTime);
            }
        }
    };

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorLayout = new LinearLayout(context);
        indicatorLayout.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        lp.bottomMargin = (int) (10 * getResources().getDisplayMetrics().density);
        addView(indicatorLayout, lp);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (onPageChangeListener != null) {
                    onPageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                updateDots(position);
                if (onPageChangeListener != null) {
                    onPageChangeListener.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (onPageChangeListener != null) {
                    onPageChangeListener.onPageScrollStateChanged(state);
                }
            }
        });
    }

    /**
     * Shows one page per data item, each made by a new holder of the creator.
     */
    public ConvenientBanner<T> setPages(CBViewHolderCreator<? extends Holder<T>> holderCreator, List<T> datas) {
        this.holderCreator = holderCreator;
        this.datas = datas;
        viewPager.setAdapter(new BannerAdapter());
        if (indicatorIds != null) {
            setPageIndicator(indicatorIds);
        }
        return this;
    }

    /**
     * ids[0] is the dot of the other pages, ids[1] the dot of the page shown.
     */
    public ConvenientBanner<T> setPageIndicator(int[] ids) {
        this.indicatorIds = ids;
        indicatorLayout.removeAllViews();
        dots.clear();
        int margin = (int) (4 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < datas.size(); i++) {
            ImageView dot = new ImageView(getContext());
            dot.setPadding(margin, 0, margin, 0);
            indicatorLayout.addView(dot);
            dots.add(dot);
        }
        updateDots(viewPager.getCurrentItem());
        return this;
    }

    /**
     * This stub ignores the align argument and always centres the dots, unlike ConvenientBanner,
     * which places them left, right or centre as asked.
     */
    public ConvenientBanner<T> setPageIndicatorAlign(PageIndicatorAlign align) {
        LayoutParams lp = (LayoutParams) indicatorLayout.getLayoutParams();
        lp.addRule(CENTER_HORIZONTAL);
        indicatorLayout.setLayoutParams(lp);
        return this;
    }

    public ConvenientBanner<T> setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        return this;
    }

    public ConvenientBanner<T> setOnPageChangeListener(ViewPager.OnPageChangeListener onPageChangeListener) {
        this.onPageChangeListener = onPageChangeListener;
        return this;
    }

    /**
     * Turns to the next page every turningTime ms, back to the first after the last.
     */
    public ConvenientBanner<T> startTurning(long turningTime) {
        stopTurning();
        this.turningTime = turningTime;
        turning = true;
        postDelayed(turnTask, turningTime);
        return this;
    }

    public void stopTurning() {
        turning = false;
        removeCallbacks(turnTask);
    }

    private void updateDots(int current) {
        if (indicatorIds == null) {
            return;
        }
        for (int i = 0; i < dots.size(); i++) {
            dots.get(i).setImageResource(indicatorIds[i == current ? 1 : 0]);
        }
    }

    private class BannerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return datas.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            Holder<T> holder = holderCreator.createHolder();
            View view = holder.createView(getContext());
            holder.UpdateUI(getContext(), position, datas.get(position));
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(position);
                    }
                }
            });
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
