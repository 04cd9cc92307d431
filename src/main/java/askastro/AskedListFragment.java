/*
 * Lists the stored asked questions in a RecyclerView. onCreateView builds the list once, with an
 * adapter that reads the questions field directly. Each onResume reloads every row from
 * SyncDatabase into that same list and refreshes the adapter. Taps go through the click listener
 * attached to the RecyclerView.
 */
package askastro;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dispatch3.ResultHandler;
import app.profile.AskedQuestion;
import app.support3.ItemClickHelper;

import com.sellara.calrolix.R;
import com.sellara.calrolix.database.SyncDatabase;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * AskAstro's second tab: the questions kept in askastro_new (asker, number of questions, price,
 * status), read again each time the tab shows. A tap opens the question (ResultHandler's item
 * click: AskedQuestionView with its id).
 */
public class AskedListFragment extends Fragment {
    /**
     * QuestionAdapter reads this list by position. It is cleared and refilled in place rather than
     * replaced, so the adapter keeps reading the same instance.
     */
    public ArrayList<AskedQuestion> questions = new ArrayList<>();
    public RecyclerView recyclerView;
    public TextView emptyText;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_asked_list, container, false);
        recyclerView = view.findViewById(R.id.asked_list);
        emptyText = view.findViewById(R.id.asked_empty);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(new QuestionAdapter());
        // The listener is stored on the helper fetched for this RecyclerView, so a tap on any row
        // goes to ResultHandler kind 0 with this fragment.
        ItemClickHelper.getOrCreate(recyclerView).itemClickListener = new ResultHandler(this, 0);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The database is opened and closed around a single read, so no connection stays open
        // while the tab is hidden.
        SyncDatabase database = new SyncDatabase(requireActivity());
        database.openReadable();
        ArrayList<AskedQuestion> stored = database.getAllQuestions();
        database.close();
        // Clearing first keeps rows from doubling on each resume. A null result leaves the list
        // empty, which shows emptyText.
        questions.clear();
        if (stored != null) {
            questions.addAll(stored);
        }
        emptyText.setVisibility(questions.isEmpty() ? View.VISIBLE : View.GONE);
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    final class QuestionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_asked_question, parent, false);
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Each row is rebound from questions at its position. The detail line picks its plural
            // form by nQuestion and formats it with nQuestion and amount.
            AskedQuestion question = questions.get(position);
            String name = "";
            // A malformed or missing profile JSON is caught here, so the row shows an empty name
            // instead of failing the bind.
            try {
                name = new JSONObject(question.profileJson).getString("name");
            } catch (JSONException | NullPointerException e) {
                e.printStackTrace();
            }
            ((TextView) holder.itemView.findViewById(R.id.asked_name)).setText(name);
            ((TextView) holder.itemView.findViewById(R.id.asked_detail)).setText(holder.itemView.getResources()
                    .getQuantityString(R.plurals.asked_question_count, question.nQuestion, question.nQuestion, question.amount));
            ((TextView) holder.itemView.findViewById(R.id.asked_status)).setText(question.status);
        }

        @Override
        public int getItemCount() {
            // The count follows the list, so it is zero until onResume first fills it.
            return questions.size();
        }
    }
}
