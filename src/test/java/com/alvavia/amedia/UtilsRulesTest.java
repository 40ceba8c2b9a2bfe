/*
 * Pins down what the app's and libraries' utilities return for chosen inputs: the mobile-number
 * check, lunar day names, date formatting and trimming, the preference file shared with easeui, a
 * draggable frame kept inside its bounds, and a looping banner adapter. Each test builds its
 * object directly, using Robolectric's application context where one is needed, and asserts the
 * output. The preference test writes to the real preference file of that context.
 */
package com.alvavia.amedia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.alvavia.amedia.utils.DateUtil;
import com.alvavia.amedia.utils.LunarUtils;
import com.alvavia.amedia.utils.SharedPreferenceUtil;
import com.alvavia.amedia.utils.StringUtils;
import com.mivatec.commonview.banner.ViewPagerBannerAdapter;
import com.mivatec.commonview.views.MoveFrameLayout;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules of the app's utils that the jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class UtilsRulesTest {

    @Test
    public void isMobileTakesElevenDigitMainlandNumbers() {
        StringUtils s = StringUtils.getInstance();
        // Accepts eleven digits starting 13 or 19; rejects 12 as the prefix, ten or twelve digits,
        // a letter, and the empty string.
        assertTrue(s.isMobile("13011111111"));
        assertTrue(s.isMobile("19912345678"));
        assertFalse(s.isMobile("12011111111"));
        assertFalse(s.isMobile("1301111111"));
        assertFalse(s.isMobile("130111111112"));
        assertFalse(s.isMobile("1301111111a"));
        assertFalse(s.isMobile(""));
    }

    @Test
    public void lunarDateFollowsTheChineseCalendar() {
        // GregorianCalendar months start at 0, so 1 is February and 0 is January. The cases cover
        // a new year, a month's end, a leap month and two mid-year days.
        assertEquals("正月初一", new LunarUtils(new GregorianCalendar(2024, 1, 10)).toString());
        assertEquals("腊月廿九", new LunarUtils(new GregorianCalendar(2025, 0, 28)).toString());
        assertEquals("闰二月初一", new LunarUtils(new GregorianCalendar(2023, 2, 22)).toString());
        assertEquals("八月十五", new LunarUtils(new GregorianCalendar(2024, 8, 17)).toString());
        assertEquals("冬月初十", new LunarUtils(new GregorianCalendar(2024, 11, 10)).toString());
    }

    @Test
    public void dateUtilFormatsTodayAndCutsServerTimes() {
        DateUtil d = DateUtil.getInstance();
        // Computed at the same moment as the expected value; Locale.CHINA gives the 星期 day names
        // the pattern checks.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date()), d.getTime("yyyy-MM-dd"));
        assertTrue(d.getTime("MM月dd日EEEE").matches("\\d\\d月\\d\\d日星期[一二三四五六日]"));
        // getTimeSub keeps the date part of a server "date time" string, and null gives an empty
        // string rather than throwing.
        assertEquals("2024-05-01", d.getTimeSub("2024-05-01 10:20:30"));
        assertEquals("", d.getTimeSub(null));
    }

    @Test
    public void appPreferencesShareTheFileOfTheEaseuiOnes() {
        Context ctx = RuntimeEnvironment.getApplication();
        // The app's and easeui's SharedPreferenceUtil read each other's writes, so they must use
        // the same file; a token saved by one is seen by the other.
        new SharedPreferenceUtil(ctx).putString("token", "t-1");
        assertEquals("t-1", new com.hyphenate.easeui.sql.SharedPreferenceUtil(ctx).getString("token", ""));
        new com.hyphenate.easeui.sql.SharedPreferenceUtil(ctx).putLong("userId", 7L);
        assertEquals(7L, new SharedPreferenceUtil(ctx).getLong("userId", 0));
    }

    @Test
    public void aDragReleasedPastTheFrameEdgeStaysInsideIt() {
        Context ctx = RuntimeEnvironment.getApplication();
        MoveFrameLayout view = new MoveFrameLayout(ctx, null);
        // A 200 by 200 view at the origin, allowed to move within a 1080 by 1920 frame.
        view.layout(0, 0, 200, 200);
        view.setFrame(1080, 1920);
        // dragged up and left past the frame's corner, then let go there
        view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
        view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 50, 60, 0));
        view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 0, 20, 0));
        view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 20, 0));
        assertEquals(0, view.getLeft());
        assertEquals(0, view.getTop());
        assertEquals(200, view.getRight());
        assertEquals(200, view.getBottom());
    }

    @Test
    public void aBannerOfTwoShowsEachItemInItsOwnLayout() {
        Context ctx = RuntimeEnvironment.getApplication();
        // Two items, each with its own layout, so the view class tells which item a page shows.
        ViewPagerBannerAdapter adapter = new ViewPagerBannerAdapter(ctx) {
            public int getItemCount() { return 2; }
            public int getLayout(int index) { return index == 0 ? R.layout.item_left : R.layout.item_right; }
            public void onViewSwitched(View view, int index) { }
            public void onItemClick(int index) { }
        };
        FrameLayout pager = new FrameLayout(ctx);
        // pages 0..3 are items 0, 1, 0, 1
        View[] pages = new View[4];
        for (int position = 0; position < 4; position++) {
            // Positions past the item count wrap around, so positions 2 and 3 show items 0 and 1
            // again, as the assertions check.
            pages[position] = (View) adapter.instantiateItem(pager, position);
        }
        assertSame(pages[0].getClass(), pages[2].getClass());
        assertSame(pages[1].getClass(), pages[3].getClass());
        assertNotSame(pages[0].getClass(), pages[3].getClass());
    }
}
