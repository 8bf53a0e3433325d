/*
 * Opens the tutorial activity by class name, as an outside caller would, and drives it through the
 * Screen helper, which finds views by id name and clicks them. The test checks the left and right
 * button labels and which page dot is selected as the pager moves. It opens and closes
 * additional-info topics on the first and last pages, and checks that Done finishes the activity.
 */
package com.jaltatia.android.vantage.basic.tutorial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.jaltatia.android.vantage.basic.start.Device;
import com.jaltatia.android.vantage.basic.start.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The tutorial, started by an outside caller on the {@link Device}: paging from Skip/Next to
 * Back/Done with the page dot following, the full tutorial, a topic's additional-info page with
 * its More/Less and Back, and Done closing it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Device.class)
public class TutorialJobsTest {

    @Test
    public void pagesThroughTheTutorialAndItsAdditionalInfo() {
        // The settle lets the activity start and lay out its views before they are looked up.
        Screen screen = new Screen().open(new Intent().setClassName(RuntimeEnvironment.getApplication(),
                "com.jaltatia.android.vantage.basic.tutorial.TutorialActivity")).settle(500);
        ViewPager pager = (ViewPager) screen.find("tutorial_pager");
        // The dots are indexed by page: the asserts pair dots[i] with the Screens constant whose
        // ordinal is i.
        View[] dots = Screens.indicators((TutorialActivity) screen.activity());
        assertEquals("Skip", screen.text("tutorial_left"));
        assertEquals("Next", screen.text("tutorial_right"));
        assertTrue(dots[0].isSelected());

        screen.click("tvVideoTutorial");
        assertEquals("Video tutorial", screen.text("tvTitleAdditional"));
        assertFalse(screen.find("tvMore").isShown());
        screen.click("tvBack");
        // Zero children in the additional-info container shows that Back removed the topic's page.
        assertEquals(0, ((ViewGroup) screen.find("tutorial_additional_info")).getChildCount());

        screen.click("tvFullTutorial");
        assertEquals(Screens.Dialpad.ordinal(), pager.getCurrentItem());
        assertEquals("Back", screen.text("tutorial_left"));
        assertTrue(dots[1].isSelected() && !dots[0].isSelected());

        // Each pass checks that every page before the last still offers Next; the loop ends when
        // the current item reaches the last screen's ordinal.
        while (pager.getCurrentItem() < Screens.lastScreen().ordinal()) {
            assertEquals("Next", screen.text("tutorial_right"));
            screen.click("tutorial_right");
        }
        // The active call page, the last on the desk phone's landscape display.
        screen.click("tvAdvancedControls");
        assertEquals("Advanced controls", screen.text("tvTitleAdditional"));
        screen.click("tvMore");
        assertEquals("Less", screen.text("tvMore"));
        screen.click("tvMore");
        assertEquals("More", screen.text("tvMore"));
        screen.click("tvBack");
        assertEquals("Done", screen.text("tutorial_right"));
        assertTrue(dots[Screens.lastScreen().ordinal()].isSelected());
        // The pager built the first page's view again: its topics still open.
        pager.setCurrentItem(0, false);
        screen.settle(500).click("tvVideoTutorial");
        assertEquals("Video tutorial", screen.text("tvTitleAdditional"));
        screen.click("tvBack");
        pager.setCurrentItem(Screens.lastScreen().ordinal(), false);
        screen.settle(500);
        screen.click("tutorial_left");
        assertEquals("Next", screen.text("tutorial_right"));
        // The first click returns to the last page, where the button reads Done; the second click
        // is Done, which finishes the activity.
        screen.click("tutorial_right").click("tutorial_right");
        assertTrue(screen.activity().isFinishing());
    }
}
