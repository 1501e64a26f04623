/*
 * Lists nearby nodes that can still be added. It keeps its own list, created on first add, and
 * shows at most three rows. notifyDataSetChanged sorts that list with NodeNameComparator and hides
 * nearRegionList when the list is empty. removeNode deletes entries whose id matches, through an
 * iterator callback, and then refreshes. Clicking a row opens a NodeActionDialog only when the
 * layout allows another node, and the dialog's choice goes to PendingNodeActionCallback.
 */
package com.peltafen.sdriver.main.wait.node;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.peltafen.android.serializer.model.ArrayListStream;

import unnamed.CollectionUtils;
import unnamed.DependantType;
import unnamed.LayoutIds;
import unnamed.MemberEvent;
import unnamed.NodeNameComparator;
import unnamed.StringResourceIds;
import unnamed.Landmark;
import unnamed.UiUtils;

class PendingNodeAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {

    final NodeLayout layout;

    private NodeNameComparator filter = new NodeNameComparator();

    private ArrayListStream<Landmark> nodes;

    /**
     * Static entry point to the private addNode. Adding does not notify, so the row appears,
     * sorted, only after the next notifyDataSetChanged.
     */
    static void appendNode(PendingNodeAdapter adapter, Landmark node) {
        adapter.addNode(node);
    }

    public PendingNodeAdapter(NodeLayout layout) {
        this.layout = layout;
    }

    /**
     * Empties the list without notifying, so the view keeps the old rows until
     * notifyDataSetChanged runs.
     */
    final void clear() {
        if (nodes != null) {
            nodes.clear();
        }
    }

    @Override
    public void notifyDataSetChanged() {
        if (nodes != null) {
            nodes.sortWith(filter);
        }
        if (!CollectionUtils.isEmptyList(nodes)) {
            UiUtils.setViewVisibility(layout.nearRegionList, View.VISIBLE);
        } else {
            UiUtils.setViewVisibility(layout.nearRegionList, View.GONE);
        }
        super.notifyDataSetChanged();
    }

    private void addNode(@NonNull Landmark node) {
        if (nodes == null) {
            // The initial capacity matches the three rows that getCount can show.
            nodes = new ArrayListStream<>(3);
        }
        nodes.add(node);
    }

    final void removeNode(@NonNull Landmark node) {
        // A null or empty list is left untouched and triggers no refresh.
        if (!CollectionUtils.isEmptyList(nodes)) {
            nodes.forEachIterator(PendingNodeRemoveCallback.create(this, node));
            notifyDataSetChanged();
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NodeViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext())
                    .inflate(LayoutIds.trip_wait_node_item, parent, false);
            holder = new NodeViewHolder(parent.getContext(), convertView);
            // Row setup that is the same for every pending node is done once, at inflation; only
            // the name changes per position.
            holder.statusView.setVisibility(View.GONE);
            holder.positionView.setVisibility(View.GONE);
            holder.notifyView.setVisibility(View.VISIBLE);
            holder.notifyView.setMessage(StringResourceIds.node_notify_in_region);
            holder.positionImage.setVisibility(View.VISIBLE);
            convertView.setTag(holder);
        } else {
            holder = (NodeViewHolder) convertView.getTag();
        }
        Landmark node = getNode(position);
        holder.nameView.setText(node.name);
        return convertView;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public Landmark getNode(int position) {
        return nodes.get(position);
    }

    // Shows at most three pending nodes.
    @Override
    public int getCount() {
        // Clamps the count to three: for example, 5 nodes give 3 rows, 2 nodes give 2, and a null
        // list gives 0.
        int size = 3;
        if (nodes != null) {
            if (nodes.size() <= size) {
                size = nodes.size();
            }
        } else {
            size = 0;
        }
        return size;
    }

    @Override
    public Object getItem(int position) {
        return getNode(position);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (layout.canAddNode()) {
            Landmark node = (Landmark) parent.getItemAtPosition(position);
            // LEAVED is passed as the dialog's state for every pending node, together with no
            // dependant.
            NodeActionDialog dialog =
                    new NodeActionDialog(layout.activity, node.name, MemberEvent.LEAVED.getMask(),
                            DependantType.NO_DEPENDANT, PendingNodeActionCallback.create(this, node));
            layout.activity.showDialog(dialog);
        }
    }

}
