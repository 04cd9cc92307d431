/*
 * Tells DiffUtil how to compare detailed KP rows. Rows with the same id count as the same item,
 * and a row is redrawn only when equals finds a field that differs.
 */
package app.astro.handlers;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

public final class ParticularUserDiffCallback extends DiffUtil.ItemCallback<KpCombineParticularUserModel> {
    @Override
    public boolean areItemsTheSame(@NonNull KpCombineParticularUserModel oldUser, @NonNull KpCombineParticularUserModel newUser) {
        return oldUser.id == newUser.id;
    }
    @Override
    public boolean areContentsTheSame(@NonNull KpCombineParticularUserModel oldUser, @NonNull KpCombineParticularUserModel newUser) {
        return oldUser.equals(newUser);
    }
}
