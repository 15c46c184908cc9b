/*
 * Binds TopListActivity's toolbar and ad container by ID, throwing with a message naming the field
 * if either view is missing or has another type. Only these two fields are bound here; the
 * fragment field is set by the activity itself. unbind nulls both fields, and calling it a second
 * time throws IllegalStateException.
 */
package meteor.androidgpmusic.freemusic.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import meteor.androidgpmusic.freemusic.R;

public class TopListActivity_ViewBinding implements Unbinder {
  private TopListActivity target;

  public TopListActivity_ViewBinding(TopListActivity target, View source) {
    this.target = target;

    target.mGenresToolbar = Utils.findRequiredViewAsType(source, R.id.genres_toolbar, "field 'mGenresToolbar'", Toolbar.class);
    target.mAdContainer = Utils.findRequiredViewAsType(source, R.id.ad_container, "field 'mAdContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TopListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGenresToolbar = null;
    target.mAdContainer = null;
  }
}
