/*
 * Checks RecyclerView_Adapter and MyLayoutManager through a small subclass that binds each name to
 * a one-line text row. The first test lays out a RecyclerView and checks the bound rows and a
 * measured height taken from row 0 alone, including the empty case. The second checks that
 * MyViewHolder keeps a view once it has found it.
 */
package vue.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RecyclerView_AdapterTest {

    /** A short example list: one text row per name. */
    static class NameAdapter extends RecyclerView_Adapter<String> {
        /**
         * Keeps every holder passed to initItemViewOperate so a test can reach it afterwards.
         */
        final List<MyViewHolder> holders = new ArrayList<>();

        NameAdapter(Context context, List<String> names) {
            // simple_list_item_1 is a platform layout whose TextView has the id
            // android.R.id.text1.
            super(context, names, android.R.layout.simple_list_item_1);
        }

        @Override
        public void initItemViewOperate(String name, MyViewHolder holder, int position) {
            holders.add(holder);
            TextView text = holder.getView(android.R.id.text1);
            // Row text is the position followed by the name, so row 1 of "a", "b\nb\nb", "c" reads
            // "1 b\nb\nb".
            text.setText(position + " " + name);
        }
    }

    @Test
    public void listShowsBoundRowsAndIsAsTallAsRowZero() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new MyLayoutManager(activity));
        // The middle name spans three lines, which makes row 1 taller than row 0.
        NameAdapter adapter = new NameAdapter(activity, Arrays.asList("a", "b\nb\nb", "c"));
        list.setAdapter(adapter);
        // The width is exactly 480, while the height is at most 2000, leaving the layout manager
        // free to pick a smaller height.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 480, list.getMeasuredHeight());

        assertEquals(3, list.getChildCount());
        assertEquals("1 b\nb\nb", ((TextView) list.getChildAt(1)).getText().toString());
        assertEquals(480, list.getMeasuredWidth());
        // The list is as tall as row 0, not the sum of the rows; row 1, three lines high, is
        // taller than the whole list.
        assertEquals(list.getChildAt(0).getHeight(), list.getMeasuredHeight());
        assertTrue(list.getChildAt(1).getHeight() > list.getMeasuredHeight());

        // An empty list has no row 0 to follow and measures empty.
        list.setAdapter(new NameAdapter(activity, new ArrayList<>()));
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        // With no row 0, the measured height is 0.
        assertEquals(0, list.getMeasuredHeight());
    }

    @Test
    public void holderKeepsTheViewItFound() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        NameAdapter adapter = new NameAdapter(activity, Arrays.asList("a"));
        list.setAdapter(adapter);
        MyViewHolder holder = adapter.holders.get(0);
        View text = holder.getView(android.R.id.text1);
        // Found once, kept: the holder no longer looks the id up.
        text.setId(View.NO_ID);
        assertSame(text, holder.getView(android.R.id.text1));
    }
}
