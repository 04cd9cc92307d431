/*
 * Tells DiffUtil that two profiles are the same item when their ids match and have the same
 * contents when ItemProfile.equals holds.
 */
package app.profile;

import androidx.recyclerview.widget.DiffUtil;

public final class ItemProfileDiffCallback extends DiffUtil.ItemCallback<ItemProfile> {
    @Override // androidx.recyclerview.widget.DiffUtil.ItemCallback
    public boolean areContentsTheSame(ItemProfile oldItem, ItemProfile newItem) {
        // A full field comparison, so a change in any stored field is reported as a content
        // change.
        return oldItem.equals(newItem);
    }

    @Override // androidx.recyclerview.widget.DiffUtil.ItemCallback
    public boolean areItemsTheSame(ItemProfile oldItem, ItemProfile newItem) {
        // Only id decides identity, so a profile whose other fields changed still counts as the
        // same item.
        return oldItem.id == newItem.id;
    }
}
