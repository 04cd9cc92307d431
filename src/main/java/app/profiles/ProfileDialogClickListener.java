/*
 * Handles the buttons of the delete-confirmation dialog for one profile row. Action 0 only reads
 * the list and changes nothing, while any other action runs the deletion path. That path turns
 * down deleting the primary or the active profile. Otherwise it clears the row's preferences and
 * removes the profile row from the local database. It then asks the server to drop the profile
 * when the user is signed in with Google and the profile has a server id, clears related data
 * through ResponseHandler, removes the row from the adapter and switches to tab 1. It relies on
 * owner.position still indexing the same profile in the adapter's list.
 */
package app.profiles;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.Toast;

import callbacks.DeleteProfileCallback;
import app.profile.ItemProfile;
import app.support3.PostRequestTask;
import app.callback2.CallbackRouter;
import app.sync.store.ResponseHandler;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.sellara.calrolix.R;
import com.sellara.calrolix.database.SyncDatabase;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ProfileDialogClickListener implements DialogInterface.OnClickListener {

    /**
     * 0 only reads; every other value runs the deletion path.
     */
    public final int action;
    public final DeleteProfileClickListener owner;

    public ProfileDialogClickListener(DeleteProfileClickListener deleteProfileClickListener, int action) {
        this.action = action;
        this.owner = deleteProfileClickListener;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.action) {
            case 0:
                DeleteProfileClickListener deleteProfileClickListener = this.owner;
                ItemProfile itemProfile = deleteProfileClickListener.adapter.profiles.get(deleteProfileClickListener.position);
                ProfileAdapter profileAdapter = deleteProfileClickListener.adapter;
                profileAdapter.profiles.size();
                profileAdapter.getActiveProfileId();
                break;
            default:
                ProfileAdapter profileAdapter2 = owner.adapter;
                ItemProfile itemProfile2 = profileAdapter2.profiles.get(owner.position);
                // Read once here, so the comparisons below use this value even after the stored
                // active id is changed.
                int activeProfileId = profileAdapter2.getActiveProfileId();
                profileAdapter2.profiles.size();
                // When the chosen profile is the active one, the stored active id moves to the
                // profile at index 0 of the list; commit writes it synchronously.
                if (activeProfileId == itemProfile2.id) {
                    int firstProfileId = profileAdapter2.profiles.get(0).id;
                    SharedPreferences.Editor edit = profileAdapter2.context.getSharedPreferences("CALROLIX_PREFERENCES", Context.MODE_PRIVATE).edit();
                    edit.putInt("ACTIVE_PROFILE_ID", firstProfileId);
                    edit.commit();
                }
                // The primary id is stored as a string that defaults to "1" and is compared
                // case-insensitively with this profile's id, so with nothing stored a profile with
                // id 1 counts as primary and is kept.
                if (profileAdapter2.preferences.getString("primary_profile", "1").equalsIgnoreCase(String.valueOf(profileAdapter2.profiles.get(owner.position).id))) {
                    Context context = profileAdapter2.context;
                    Toast.makeText(context, context.getResources().getString(R.string.delete_primary), Toast.LENGTH_SHORT).show();
                    break;
                } else if (activeProfileId == itemProfile2.id) {
                    Context context2 = profileAdapter2.context;
                    Toast.makeText(context2, context2.getResources().getString(R.string.delete_active), Toast.LENGTH_SHORT).show();
                    break;
                } else if (profileAdapter2.preferences.getString("primary_profile", "1").equalsIgnoreCase(String.valueOf(profileAdapter2.profiles.get(owner.position).id)) && activeProfileId == itemProfile2.id) {
                    Context context3 = profileAdapter2.context;
                    Toast.makeText(context3, context3.getResources().getString(R.string.delete_default), Toast.LENGTH_SHORT).show();
                    break;
                } else {
                    SyncDatabase syncDatabase = new SyncDatabase(profileAdapter2.context);
                    try {
                        DeleteProfileClickListener deleteProfileClickListener2 = owner;
                        // Clears every key in the preferences handed in for this row before the
                        // database is touched.
                        SharedPreferences.Editor edit2 = deleteProfileClickListener2.prefs.edit();
                        edit2.clear();
                        edit2.apply();
                        syncDatabase.openWritable();
                        // SQLiteDatabase.delete returns the number of rows removed, so only a
                        // positive count counts as success; for id 5 the where clause reads _id=5.
                        if (syncDatabase.database.delete("profile_new", "_id=" + itemProfile2.id, null) > 0) {
                            profileAdapter2.responseHandler = new ResponseHandler(profileAdapter2.context);
                            // The server is contacted only for a signed-in Google account and a
                            // profile already on the server, marked by a serverId above 0; local
                            // deletion goes ahead either way.
                            if (GoogleSignIn.getLastSignedInAccount(profileAdapter2.context) != null) {
                                if (profileAdapter2.profiles.get(owner.position).serverId > 0) {
                                    JSONObject request = new JSONObject();
                                    JSONArray profileArray = new JSONArray();
                                    JSONObject profileJson = new JSONObject();
                                    // The server id is sent as a string under id inside the
                                    // profile object, with the account id as email and
                                    // DELETE_PROFILE as api_name.
                                    profileJson.put("id", profileAdapter2.profiles.get(owner.position).serverId + "");
                                    profileArray.put(profileJson);
                                    request.put("email", profileAdapter2.accountId);
                                    request.put("api_name", "DELETE_PROFILE");
                                    request.put("profile", profileJson);
                                    // The server's reply goes to DeleteProfileCallback.
                                    new PostRequestTask("https://profiles.example/app-services/account_sync.php", new DeleteProfileCallback()).execute(request);
                                }
                            }
                            // Clears data tied to the local profile id through the handler created
                            // above.
                            profileAdapter2.responseHandler.deleteByPid(itemProfile2.id);
                            // The list entry is removed only after the database delete succeeded;
                            // notifyItemRemoved drops the row and notifyItemRangeChanged binds the
                            // rows from this index on again with their new positions.
                            profileAdapter2.profiles.remove(owner.position);
                            profileAdapter2.notifyItemRemoved(owner.position);
                            profileAdapter2.notifyItemRangeChanged(owner.position, profileAdapter2.profiles.size());
                            Toast.makeText(profileAdapter2.context, profileAdapter2.context.getResources().getString(R.string.deletedMessage) + "!", Toast.LENGTH_SHORT).show();
                            // After a successful delete, selects tab 1 through the shared
                            // CallbackRouter.
                            CallbackRouter.getInstance().selectTab(1);
                            break;
                        } else {
                            // Zero rows removed means no matching profile row, and the user sees
                            // the database error toast.
                            Context context4 = profileAdapter2.context;
                            Toast.makeText(context4, context4.getResources().getString(R.string.db_error), Toast.LENGTH_SHORT).show();
                            break;
                        }
                    } catch (Exception e) {
                        Toast.makeText(profileAdapter2.context, "EXCEPTION " + e, Toast.LENGTH_SHORT).show();
                        break;
                    }
                }
        }
    }
}
