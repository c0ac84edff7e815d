/*
 * Drives the coin widget through its view manager the way JavaScript does and checks what appears
 * on screen. Setting the coin prop flies in a "+amount" label. The advanceProgress command fills
 * the gradient ring on a background executor, and the manager sends onRoundFinish to the view's
 * tag when the ring reaches 100. An advance only counts when 3 s have passed since the last one
 * and no animation is running, so the tests move the clock with idleFor before each call. A last
 * test drags the widget by touch.
 */
package com.velnotix.bubu.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.facebook.react.uimanager.ViewManager;
import com.velnotix.bubu.MainActivity;
import com.velnotix.bubu.R;
import com.velnotix.bubu.TestHost;
import com.velnotix.bubu.view.CoinProgressView;
import com.velnotix.bubu.view.DraggableCoinView;
import com.velnotix.bubu.view.GradientRoundProgress;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

/** The view's 3 s gap reads System.currentTimeMillis: instrumented, idleFor moves it. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.velnotix.bubu.view")
public class ExcitationViewManagerTest {
    private MainActivity activity;
    private ExcitationViewManager manager;
    private DraggableCoinView view;

    /**
     * Tag 7 is the tag that later shows up in receiveEvent, as in "7 onRoundFinish {}". The view
     * is set as the activity's content so it gets laid out and animated.
     */
    @Before
    public void setUp() {
        activity = TestHost.launch().get();
        for (ViewManager m : TestHost.instanceManager(activity).getOrCreateViewManagers(TestHost.context(activity))) {
            if (m instanceof ExcitationViewManager) manager = (ExcitationViewManager) m;
        }
        view = manager.createView(7, TestHost.themed(activity));
        activity.setContentView(view);
    }

    /** The command as JavaScript sends it; waits for the fill thread, delivers its steps, reads the ring. */
    private int advance() throws Exception {
        manager.receiveCommand(view, "advanceProgress", null);
        // The executor is a static field of CoinProgressView, reached by reflection. An empty task
        // is submitted behind the fill work and awaited for up to 10 s, which holds the test until
        // the executor reaches it. The idle call then runs the steps the fill work posted to the
        // main thread.
        Field executor = CoinProgressView.class.getDeclaredField("executor");
        executor.setAccessible(true);
        ((ExecutorService) executor.get(null)).submit(() -> { }).get(10, TimeUnit.SECONDS);
        TestHost.idle();
        return ((GradientRoundProgress) view.findViewById(R.id.gradient_progress)).getProgress();
    }

    @Test
    public void coinFliesInThenAdvanceRaisesTheRingOneStep() throws Exception {
        manager.setProp(view, "coin", 5.0);
        TextView text = view.findViewById(R.id.coin_text_2);
        assertEquals(View.GONE, text.getVisibility());
        // The label stays hidden while the coin flies in and shows the amount after 500 ms. After
        // a further 3 s it is blanked to a single space.
        TestHost.idleFor(500);
        assertEquals(View.VISIBLE, text.getVisibility());
        assertEquals("+5", text.getText().toString());
        TestHost.idleFor(3001);
        assertEquals(" ", text.getText().toString());
        int step = advance();
        assertTrue(step >= 10 && step <= 20);
    }

    @Test
    public void advanceTooSoonOrDuringTheAnimationsDoesNothing() throws Exception {
        // Right after setUp the 3 s gap has not yet passed, so the ring stays at 0. Once the gap
        // has passed, setting a coin starts animations, and those block the next advance in the
        // same way.
        assertEquals(0, advance());
        TestHost.idleFor(3001);
        manager.setProp(view, "coin", 5.0);
        assertEquals(0, advance());
        TestHost.idleFor(3001);
        int step = advance();
        assertTrue(step > 0);
        assertEquals(step, advance());
    }

    @Test
    public void roundStopsAtExactly100AndSendsOnRoundFinishOnce() throws Exception {
        manager.setProp(view, "coin", 5.0);
        int progress = 0;
        // Each counted advance adds 1 to 20, and the last step is clipped so the total lands on
        // exactly 100. With steps of at least 10, as the first test sees, ten rounds are enough.
        for (int i = 0; i < 10 && progress < 100; i++) {
            TestHost.idleFor(3001);
            int next = advance();
            assertTrue(next > progress && next <= progress + 20);
            progress = next;
        }
        assertEquals(100, progress);
        TestHost.idleFor(3001);
        assertEquals(100, advance());
        assertEquals(Arrays.asList("7 onRoundFinish {}"), TestHost.calls(activity, "receiveEvent"));
    }

    @Test
    public void dragMovesTheWidgetByTheFingersOffset() {
        TestHost.idle();
        int left = view.getLeft();
        int top = view.getTop();
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 15, 17, 0));
        assertEquals(left + 5, view.getLeft());
        assertEquals(top + 7, view.getTop());
    }
}
