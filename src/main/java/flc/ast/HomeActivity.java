/*
 * Hosts four pages in one container and switches among them by hiding all of them and showing one.
 * Each child of the entry bar maps by its index to a page, and the child right after the last page
 * opens the cast dialog instead. Every page is added once in onCreate, so switching hides pages
 * rather than recreating them.
 */
package flc.ast;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import flc.ast.fragment.OrientationFragment;
import flc.ast.fragment.RecordScreenFragment;
import flc.ast.fragment.SameStepFragment;
import flc.ast.fragment.TimeFragment;
import flc.ast.fragment.cast.CastScreenFragment;

import shouji.tongping.zhiyue.R;

/** The launcher: an entry per page, by getPageType, then one for the cast dialog. */
public class HomeActivity extends AppCompatActivity implements View.OnClickListener {
    private final Fragment[] mPages = {new RecordScreenFragment(), new SameStepFragment(), new OrientationFragment(), new TimeFragment()};
    private ViewGroup mEntries;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        mEntries = findViewById(R.id.llTabs);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Every entry gets the listener, but only the first mPages.length children get a page; the
        // child at index mPages.length is the cast entry.
        for (int i = 0; i < mEntries.getChildCount(); i++) {
            mEntries.getChildAt(i).setOnClickListener(this);
            if (i < mPages.length) transaction.add(R.id.flPage, mPages[i]);
        }
        // commitNow makes the pages exist before the first onClick hides and shows them.
        transaction.commitNow();
        onClick(mEntries.getChildAt(0));
    }

    @Override
    public void onClick(View v) {
        // The index is the child's position, e.g. the third child gives 2 and shows
        // OrientationFragment.
        int index = mEntries.indexOfChild(v);
        if (index == mPages.length) {
            // Each tap shows a new dialog instance and leaves the page container as it is.
            new CastScreenFragment().show(getSupportFragmentManager(), "cast");
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (Fragment page : mPages) {
            transaction.hide(page);
        }
        transaction.show(mPages[index]).commitNow();
    }
}
