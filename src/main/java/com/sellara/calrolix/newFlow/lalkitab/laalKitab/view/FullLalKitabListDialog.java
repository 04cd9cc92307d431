/*
 * Shows a centred, full-width dialog that lists the host's pager pages, other activity screens,
 * three report entries and one Ask Astro entry in a three-column grid. loadListData builds a flat
 * list of title, button and Ask Astro models in a fixed order. FullListAdapter turns each model's
 * class into a view type and layout, and the span lookup widens titles and the Ask Astro row to
 * the full row. Clicks are routed by view type and list position: page buttons call back into the
 * host through OnPageSelectedListener, while the other entries start an activity, finish the host
 * and close the dialog.
 */
package com.sellara.calrolix.newFlow.lalkitab.laalKitab.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sellara.calrolix.Screens.AskAstro;
import com.sellara.calrolix.newpanchang.NewPanchang;
import com.sellara.calrolix.utils.AvenirText;
import com.sellara.calrolix.view.CommonPdfLandingModifyActivity;
import com.sellara.calrolix.view.activity.chakras.PersonalizedActivity;
import com.sellara.calrolix.view.activity.constitution.VataPittaKaphaActivity;
import com.sellara.calrolix.view.activity.element.ElementActivity;
import com.sellara.calrolix.view.activity.ishtDev.IshtDevActivity;
import com.sellara.calrolix.view.activity.numerology.NumerologyMainModify;
import com.sellara.calrolix.view.activity.prediction.DailyPredictionMainModify;
import com.sellara.calrolix.view.activity.varshphal.VarshphalActivityModify;
import com.sellara.calrolix.view.activity.vedicCalrolix.AllScreenModify;
import com.sellara.calrolix.view.activity.vedicrishii.pdfReports.view.PremiumPdfDetails;

import java.util.ArrayList;

import app.support3.ItemClickHelper;
import app.support3.OnItemClickedListener;

/**
 * Keeps the host activity captured in onAttach and the item list built in onCreateView; the click
 * listener reaches both through the static accessors below.
 */
public class FullLalKitabListDialog extends DialogFragment {
    private RecyclerView recyclerView;
    private AvenirText  closeTxt;
    /**
     * Set only when the attached context is an Activity. loadListData and the click branches
     * dereference it, so the dialog must be attached to an activity before onCreateView runs.
     */
    private Activity activity;
    /**
     * Implemented by the host activity; pageCount is the pager index to show, 1 to 5 from this
     * list.
     */
    public interface OnPageSelectedListener {
        void onPageSelectedFromList(  int pageCount );
    }

    /**
     * The public no-argument constructor lets the fragment manager recreate the dialog; nothing is
     * read from fragment arguments.
     */
    public FullLalKitabListDialog() {}

    /**
     * Entries are added in a fixed order that other code addresses by index: 0 title, 1 to 5 page
     * buttons, 6 title, 7 to 15 activity buttons, 16 title, 17 to 19 report buttons, 20 Ask Astro.
     * Adding, removing or reordering an entry shifts these positions, so the checks in
     * onItemClicked and onBindViewHolder must move with it.
     */
    private ArrayList<Object> loadListData(){
        final ArrayList<Object> list = new ArrayList<>();

        list.add( new TitleModel( activity.getResources().getString( 2132017981 ) ) );
        // The page buttons use the three-argument constructor, so name stays null. They carry only
        // pageCount 1 to 5, the pager pages whose titles they reuse.
        list.add( new BtnModel( ContextCompat.getDrawable( activity, 2131231148 ), activity.getResources().getString( 2132017982 ), 1 ));
        list.add( new BtnModel( ContextCompat.getDrawable( activity, 2131231148 ), activity.getResources().getString( 2132017985 ), 2 ));
        list.add( new BtnModel( ContextCompat.getDrawable( activity, 2131231148 ), activity.getResources().getString( 2132017984 ), 3 ));
        list.add( new BtnModel( ContextCompat.getDrawable( activity, 2131231148 ), activity.getResources().getString( 2132017983 ), 4 ));
        list.add( new BtnModel( ContextCompat.getDrawable( activity, 2131231148 ), activity.getResources().getString( 2132017986 ), 5 ));

        // Header at position 6; the nine buttons below carry their target activity class and
        // pageCount 0.
        list.add( new TitleModel( activity.getResources().getString( 2132018347 ) ) );
        list.add( new BtnModel( ContextCompat.getDrawable( activity, 2131231143 ), activity.getResources().getString( 2132017152 ), AllScreenModify.class , 0 ));
        list.add( new BtnModel( ContextCompat.getDrawable( activity, 2131231151 ), activity.getResources().getString( 2132019507 ), VarshphalActivityModify.class , 0 ));
        list.add( new BtnModel( ContextCompat.getDrawable( activity, 2131231150 ), activity.getResources().getString( 2132017536 ), DailyPredictionMainModify.class , 0 ));
        list.add( new BtnModel( ContextCompat.getDrawable( activity, 2131231149 ), activity.getResources().getString( 2132018334 ), NumerologyMainModify.class , 0 ));
        list.add( new BtnModel( ContextCompat.getDrawable( activity, 2131231576 ), activity.getResources().getString( 2132017179 ), NewPanchang.class , 0 ));
        list.add( new BtnModel( ContextCompat.getDrawable( activity, 2131231914 ), getResources().getString( 2132019657 ), PersonalizedActivity.class, 0 ));
        list.add( new BtnModel( ContextCompat.getDrawable( activity, 2131231915 ), getResources().getString( 2132019663 ), ElementActivity.class, 0 ));
        list.add( new BtnModel( ContextCompat.getDrawable( activity, 2131231916 ), getResources().getString( 2132019667 ), IshtDevActivity.class, 0 ));
        list.add( new BtnModel( ContextCompat.getDrawable( activity, 2131231917 ), getResources().getString( 2132019677 ), VataPittaKaphaActivity.class, 0 ));

        // Header at position 16; the click handler opens the three buttons below by their position
        // with a fixed report_id, before the class they carry is reached.
        list.add( new TitleModel( activity.getResources().getString( 2132018630 ) ) );
        list.add( new BtnModel( ContextCompat.getDrawable( activity, 2131231143 ), activity.getResources().getString( 2132017878 ), CommonPdfLandingModifyActivity.class, 0 ));
        list.add( new BtnModel( ContextCompat.getDrawable( activity, 2131231151 ), activity.getResources().getString( 2132019531 ), CommonPdfLandingModifyActivity.class , 0 ));
        list.add( new BtnModel( ContextCompat.getDrawable( activity, 2131231144 ), activity.getResources().getString( 2132017168 ), CommonPdfLandingModifyActivity.class , 0 ));

        //ask astro module...
        list.add( new AskAstroModel( ContextCompat.getDrawable( activity, 2131231145 ), activity.getResources().getString( 2132017306 ), AskAstro.class, 0 ));
        return list;
    }

    /**
     * Static accessor used inside the anonymous click listener; each launching branch calls
     * finish() on the activity it returns.
     */
    public static Activity getDialogActivity( FullLalKitabListDialog dialog) {
        return dialog.activity;
    }

    /**
     * Returns the same list instance the adapter renders, so an adapter position indexes the
     * matching model; it is null until onCreateView runs.
     */
    public static ArrayList getDialogObjects(FullLalKitabListDialog dialog){
        return dialog.objects;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        if (context instanceof Activity){
            activity=(Activity) context;
        }
    }

    /**
     * Reads the default display's metrics into a fresh DisplayMetrics and returns widthPixels;
     * onResume uses it so the dialog spans the whole screen width.
     */
    public int getScreenWidth( Context context ) {
        WindowManager wm = ( WindowManager ) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.widthPixels;
    }

    /**
     * Shared by the adapter and the click listener, and reassigned whenever onCreateView runs, so
     * both see the list built for the current view.
     */
    private ArrayList<Object> objects;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(2131624522, container, false);
        // The list is rebuilt on each view creation; this runs after onAttach has set activity.
        objects = loadListData();
        recyclerView = view.findViewById( 2131428513 );
        closeTxt = view.findViewById( 2131427938 );
        final FullListAdapter adapter = new FullListAdapter( getActivity(), objects);
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
        // Titles and the Ask Astro row take all 3 spans, and buttons take 1 each. For example, the
        // five page buttons at positions 1 to 5 fill a row of three and a row of two, the nine
        // activity buttons fill three full rows, and each header starts its own row.
        layoutManager.setSpanSizeLookup( new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                final int itemViewType = adapter.getItemViewType( position );
                if (itemViewType == FullListAdapter.CAT_TITLE) {
                    return 3;
                } else if ( itemViewType == FullListAdapter.CAT_ASKASTRO ) {
                    return 3;
                } else {
                    return 1;
                }
            }
        } );
        recyclerView.setLayoutManager(  layoutManager );
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        closeTxt.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        } );

        // The listener receives the clicked position; title rows match neither view-type check
        // below, so clicking a header does nothing and leaves the dialog open.
        ItemClickHelper.getOrCreate( recyclerView ).itemClickListener = new OnItemClickedListener() {
            @Override
            public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                if ( recyclerView.getAdapter().getItemViewType( position ) == FullListAdapter.CAT_BTN ){
                    // Indexing objects by the adapter position works because the adapter renders
                    // this same list; the cast holds because only BtnModel yields CAT_BTN.
                    BtnModel item = (BtnModel) getDialogObjects( FullLalKitabListDialog.this ).get( position );
                    // This cast runs for every button click, so the host activity must implement
                    // OnPageSelectedListener, or even a non-page button throws ClassCastException.
                    final OnPageSelectedListener listener = ( OnPageSelectedListener ) getActivity();
                    // Positions below 6 (the page buttons) switch the host's page instead of
                    // launching anything; 17 to 19 open the premium reports.
                    if(position<6) {
                        // The host is not finished on this path: it switches to page pageCount and
                        // only the dialog closes. For example, the button at position 3 passes 3.
                        listener.onPageSelectedFromList( item.getPageCount() );
                    }else if( position == 17 ){
                        // Each report position starts PremiumPdfDetails with its own fixed
                        // report_id, then finishes the host so it is not left beneath the new
                        // screen.
                        startActivity( new Intent( getActivity(), PremiumPdfDetails.class).putExtra( "report_id" , "PREMIUM_CALROLIX") );
                        getDialogActivity( FullLalKitabListDialog.this ).finish();
                    }else if( position == 18 ){
                        startActivity( new Intent( getActivity(), PremiumPdfDetails.class).putExtra( "report_id" , "VARSHPHAL") );
                        getDialogActivity( FullLalKitabListDialog.this ).finish();
                    }else if( position == 19 ){
                        startActivity( new Intent( getActivity(), PremiumPdfDetails.class).putExtra( "report_id" , "PREMIUM_MATCH_MAKING") );
                        getDialogActivity( FullLalKitabListDialog.this ).finish();
                    }else{
                        // Only positions 7 to 15 reach here, and they were built with the
                        // four-argument constructor, so getName() holds an activity class.
                        startActivity( new Intent( getActivity(), item.getName() ) );
                        getDialogActivity( FullLalKitabListDialog.this ).finish();
                    }
                    // Closes the dialog after whichever branch ran, including the page-switch
                    // path.
                    dismiss();
                }
                // Checked separately from the block above; the view types are exclusive, so at
                // most one of the two blocks runs.
                if ( recyclerView.getAdapter().getItemViewType( position ) == FullListAdapter.CAT_ASKASTRO ) {
                    final AskAstroModel item = ( AskAstroModel ) getDialogObjects( FullLalKitabListDialog.this ).get( position );
                    // The only AskAstroModel is at position 20, so this branch runs for it;
                    // dismiss() below runs either way.
                    if(position == 20){
                        startActivity( new Intent( getActivity(), item.getName()));
                        getDialogActivity( FullLalKitabListDialog.this ).finish();
                    }
                    dismiss();
                }
            }
        };
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Assumes the fragment is shown as a dialog, so getDialog() has a window. Sizing is
        // applied here, once that window exists: full screen width, height wrapping the grid,
        // centred, and resized when the soft keyboard opens.
        Window window = getDialog().getWindow();
        window.setLayout( getScreenWidth( getContext() ), ViewGroup.LayoutParams.WRAP_CONTENT  );
        window.setGravity( Gravity.CENTER );
        window.setSoftInputMode( WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE );
    }

    /**
     * Renders the shared list with three view types chosen by model class. onCreateViewHolder
     * inflates a layout per type, and onBindViewHolder casts the item to the class that produced
     * that type.
     */
    public class FullListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
        private Context context;
        private ArrayList<Object> arrayList;
        /**
         * These constants are also read by the span lookup and the click listener; getItemViewType
         * returns -1 for anything else.
         */
        static final int CAT_TITLE = 0;
        static final int CAT_BTN = 1;
        static final int CAT_ASKASTRO = 2;

        public FullListAdapter( Context context, ArrayList<Object> objects){
            this.context = context;
            this.arrayList = objects;
        }

        @Override
        public int getItemCount() {
            return arrayList.size();
        }

        @Override
        public int getItemViewType( int position ) {
            // BtnModel gives CAT_BTN, AskAstroModel gives CAT_ASKASTRO and TitleModel gives
            // CAT_TITLE. loadListData adds only these three classes, so -1 does not arise from it.
            final Object object = arrayList.get(position);

            if( object instanceof BtnModel )
                return CAT_BTN;
            else if ( object instanceof AskAstroModel )
                return CAT_ASKASTRO;
            else if( object instanceof TitleModel )
                return CAT_TITLE;
            else
                return -1;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // The holder was created from this position's item type, so each cast in its block
            // matches the stored model.
            if( holder.getItemViewType() == CAT_TITLE ){
                TitleModel titleModel = ( TitleModel ) arrayList.get( position );
                TitleVH vh = ( TitleVH ) holder;
                vh.title.setText( titleModel.getTitle()  );
                // Headers are shown upper-case whatever case the string has.
                vh.title.setAllCaps(  true );
            }
            if( holder.getItemViewType() == CAT_BTN ){
                BtnModel btnModel = ( BtnModel ) arrayList.get( position );
                BtnVH vh = ( BtnVH ) holder;
                vh.label.setText( btnModel.getText() );
                vh.ico.setImageDrawable( btnModel.getIco() );
                // Buttons from position 7 on (modules and reports) get white text and also use
                // their icon drawable as the cell background.
                if(position >= 7){
                    vh.label.setTextColor( Color.parseColor( "#ffffff" ) );
                    vh.main.setBackground( btnModel.getIco() );
                }
            }
            if( holder.getItemViewType() == CAT_ASKASTRO ){
                AskAstroModel askAstroModel = ( AskAstroModel ) arrayList.get( position );
                BtnVH vh = ( BtnVH ) holder;
                vh.label.setText( askAstroModel.getText() );
                vh.ico.setImageDrawable( askAstroModel.getIco() );
                // The Ask Astro entry sits at position 20, so this always passes and it gets the
                // same white text and icon background as the module buttons.
                if(position >= 19){
                    vh.label.setTextColor( Color.parseColor( "#ffffff" ) );
                    vh.main.setBackground( askAstroModel.getIco() );
                }
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if( viewType == CAT_TITLE ){
                // Headers use the platform one-line dropdown item layout, whose text view TitleVH
                // finds by android.R.id.text1.
                View v = LayoutInflater.from( context ).inflate( android.R.layout.simple_dropdown_item_1line, parent, false);
                return new TitleVH( v );
            }else if( viewType == CAT_BTN ){
                View v = LayoutInflater.from( context ).inflate( 2131624622, parent, false);
                return new BtnVH( v );
            }else if( viewType == CAT_ASKASTRO ){
                // The Ask Astro entry shares the button cell layout and BtnVH, so it differs from
                // buttons only in span size and click handling.
                View v = LayoutInflater.from( context ).inflate( 2131624622, parent, false);
                return new BtnVH( v );
            }
            else {
                // Reached only for -1, which the list built by loadListData never produces.
                return null;
            }
        }

        public class TitleVH extends RecyclerView.ViewHolder {
            TextView title;
            public TitleVH(@NonNull View itemView) {
                super(itemView);
                title = itemView.findViewById( android.R.id.text1 );
            }
        }

        /**
         * Holds the label, the icon and the container that takes the icon as its background from
         * position 7 on.
         */
        public class BtnVH extends RecyclerView.ViewHolder {
            AvenirText label;
            ImageView ico;
            RelativeLayout main;
            public BtnVH(@NonNull View itemView) {
                super(itemView);
                label = itemView.findViewById( 2131428766 );
                ico = itemView.findViewById( 2131428644 );
                main = itemView.findViewById( 2131428876 );
            }
        }
    }

    /**
     * Header row; its class alone makes the row full-width and ignored by the click listener.
     */
    public class TitleModel{
        private String title;

        public TitleModel( String title ) {
            this.title = title;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle( String title ) {
            this.title = title;
        }
    }

    /**
     * Grid button: name is the activity started for positions 7 to 15, and pageCount is the pager
     * index for positions 1 to 5. The click handler reads only one of the two per button.
     */
    public class BtnModel{
        private Drawable ico;
        private String text;
        Class<?> name;
        private int pageCount;

        public BtnModel( Drawable ico, String text, Class<?> name, int pageCount ) {
            this.ico = ico;
            this.text = text;
            this.name = name;
            this.pageCount = pageCount;
        }

        public Drawable getIco() {
            return ico;
        }

        public void setIco( Drawable ico ) {
            this.ico = ico;
        }

        public BtnModel(Drawable ico, String text, int pageCount ) {
            this.ico = ico;
            this.text = text;
            this.pageCount = pageCount;
        }

        public String getText() {
            return text;
        }

        public void setText( String text ) {
            this.text = text;
        }

        public Class<?> getName() {
            return name;
        }

        public void setName( Class<?> name ) {
            this.name = name;
        }

        public int getPageCount() {
            return pageCount;
        }

        public void setPageCount( int pageCount ) {
            this.pageCount = pageCount;
        }
    }

    /**
     * Same fields as BtnModel but a separate class, so getItemViewType gives it CAT_ASKASTRO, a
     * full-width span and its own click branch, which reads only name.
     */
    public class AskAstroModel{
        private Drawable ico;
        private String text;
        Class<?> name;
        private int pageCount;

        public AskAstroModel( Drawable ico, String text, Class<?> name, int pageCount ) {
            this.ico = ico;
            this.text = text;
            this.name = name;
            this.pageCount = pageCount;
        }

        public Drawable getIco() {
            return ico;
        }

        public void setIco( Drawable ico ) {
            this.ico = ico;
        }

        public AskAstroModel(Drawable ico, String text, int pageCount ) {
            this.ico = ico;
            this.text = text;
            this.pageCount = pageCount;
        }

        public String getText() {
            return text;
        }

        public void setText( String text ) {
            this.text = text;
        }

        public Class<?> getName() {
            return name;
        }

        public void setName( Class<?> name ) {
            this.name = name;
        }

        public int getPageCount() {
            return pageCount;
        }

        public void setPageCount( int pageCount ) {
            this.pageCount = pageCount;
        }
    }
}
