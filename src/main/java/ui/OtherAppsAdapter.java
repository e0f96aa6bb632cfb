/*
 * Binds each OtherApp, by its position in the list passed to the constructor, into a row inflated
 * from R.layout.other_app. The item count is the size of that same list.
 */
package ui;

import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelteria.app.ultimateuselessbutton.R;

import java.util.ArrayList;

/**
 * Shows each other app with its icon, name and description; a tap opens its store page.
 */
public class OtherAppsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final ArrayList<OtherApp> apps;

    public OtherAppsAdapter(ArrayList<OtherApp> apps) {
        this.apps = apps;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The empty anonymous subclass is needed because RecyclerView.ViewHolder is abstract. It
        // caches no child views, so each bind looks them up again.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.other_app, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        OtherApp app = apps.get(position);
        View row = holder.itemView;
        ((ImageView) row.findViewById(R.id.icon)).setImageResource(app.icon);
        ((TextView) row.findViewById(R.id.name)).setText(app.name);
        ((TextView) row.findViewById(R.id.description)).setText(app.description);
        // The link is built from app.id: for example, id talkingbutton opens
        // details?id=com.pelteria.talkingbutton. The listener is set again on every bind, so a
        // recycled row opens the app it now shows.
        row.setOnClickListener(view -> view.getContext().startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=com.pelteria." + app.id))));
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }
}
