/*
 * Tells DiffUtil how to compare simplified KP rows. Rows sharing an id are the same item, and
 * equals on all seven fields decides whether the row must be redrawn.
 */
package app.astro.handlers;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

public final class SimplifiedUserDiffCallback extends DiffUtil.ItemCallback<KpCombineParticularUserModelSimplify> {
    @Override
    public boolean areItemsTheSame(@NonNull KpCombineParticularUserModelSimplify oldUser, @NonNull KpCombineParticularUserModelSimplify newUser) {
        return oldUser.id == newUser.id;
    }
    @Override
    public boolean areContentsTheSame(@NonNull KpCombineParticularUserModelSimplify oldUser, @NonNull KpCombineParticularUserModelSimplify newUser) {
        return oldUser.equals(newUser);
    }
}
