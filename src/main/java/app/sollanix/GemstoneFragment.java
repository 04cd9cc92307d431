/*
 * Shows one gemstone's details, chosen by a mode passed in the fragment arguments. newInstance
 * stores the mode under "st", and onAttach keeps the hosting activity. onCreateView inflates the
 * layout and builds the binding, failing at once if any required view is absent. onViewCreated
 * reads the mode, gets a view model shared across the activity, starts a fetch and attaches two
 * GemObserver instances. Those observers parse the response and call back into loadGemImage and
 * setGemTexts, which map one gem key to a remote image and a set of string resources. The binding,
 * activity and mode fields are shared with the observers and the dialog listener.
 */
package app.sollanix;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewbinding.ViewBindings;

import app.binding.ProfileDetailsBinding;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import app.astro.util.BeneficGemViewModel;

import com.sellara.calrolix.newastrology.BaseAstroFragment;
import com.sellara.calrolix.utils.AvenirText;

import de.hdodenhof.circleimageview.CircleImageView;

public class GemstoneFragment extends BaseAstroFragment {
    /**
     * Set in onCreateView only after every required view is found. The observers and both gem
     * helpers read it, so they work only after the view exists.
     */
    public ProfileDetailsBinding binding;
    /**
     * Activity-scoped and assigned in onViewCreated; the retry button in GemDialogListener calls
     * its fetch again.
     */
    public BeneficGemViewModel viewModel;
    // Which stone to show: 1 = lucky, 2 = life, anything else = benefic
    public int mode;
    /**
     * Used for Glide, resources and dialogs; the observer and dialog listener check it for null
     * before showing a dialog or finishing.
     */
    public Activity activity;

    /**
     * The mode goes into the argument bundle rather than a field, so the framework can restore it
     * when it recreates the fragment; onViewCreated copies it into mode. Example: newInstance(2)
     * makes the result observer read the "LIFE" object.
     */
    public static GemstoneFragment newInstance(int i) {
        Bundle bundle = new Bundle();
        bundle.putInt("st", i);
        GemstoneFragment gemstoneFragment = new GemstoneFragment();
        // Arguments are set on a fresh instance, before any caller can add it to a fragment
        // manager.
        gemstoneFragment.setArguments(bundle);
        return gemstoneFragment;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        // The fragment framework requires the super call, and it comes first so the base class
        // sees the attach before this class does.
        super.onAttach(context);
        // A context that is not an Activity leaves the field unchanged.
        if (context instanceof Activity) {
            this.activity = (Activity) context;
        }
    }

    /**
     * Builds the binding by hand. Each required child id is looked up in turn inside one nested
     * chain, and the first lookup that returns null drops out to the throw at the end. Some ids
     * are only checked for presence and their views are not kept. The others are kept and passed
     * to the binding constructor in a fixed order that must match its parameter list.
     */
    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // attachToRoot is false: the container only supplies layout parameters, and the fragment
        // manager adds the returned view itself.
        View viewInflate = layoutInflater.inflate(2131624478, viewGroup, false);
        // i2 always holds the id being checked, so when the chain stops early the exception
        // message names the missing view.
        int i2 = 2131427642;
        // findChildViewById searches the children of the inflated root for the id and returns null
        // when none matches, which is what each test below relies on.
        AvenirText avenirText = (AvenirText) ViewBindings.findChildViewById(viewInflate, 2131427642);
        if (avenirText != null) {
            i2 = 2131427643;
            // Presence-only check: the result is discarded, but a missing view still aborts the
            // whole inflation.
            if ((AvenirText) ViewBindings.findChildViewById(viewInflate, 2131427643) != null) {
                i2 = 2131427776;
                AvenirText avenirText2 = (AvenirText) ViewBindings.findChildViewById(viewInflate, 2131427776);
                if (avenirText2 != null) {
                    i2 = 2131427777;
                    if ((AvenirText) ViewBindings.findChildViewById(viewInflate, 2131427777) != null) {
                        i2 = 2131428023;
                        // Each cast fixes the widget type expected for an id; a view of another
                        // type under that id fails with ClassCastException rather than the
                        // missing-view message.
                        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(viewInflate, 2131428023);
                        if (linearLayout != null) {
                            i2 = 2131428131;
                            if ((AvenirText) ViewBindings.findChildViewById(viewInflate, 2131428131) != null) {
                                i2 = 2131428139;
                                AvenirText avenirText3 = (AvenirText) ViewBindings.findChildViewById(viewInflate, 2131428139);
                                if (avenirText3 != null) {
                                    i2 = 2131428184;
                                    if ((AvenirText) ViewBindings.findChildViewById(viewInflate, 2131428184) != null) {
                                        i2 = 2131428185;
                                        AvenirText avenirText4 = (AvenirText) ViewBindings.findChildViewById(viewInflate, 2131428185);
                                        if (avenirText4 != null) {
                                            i2 = 2131428464;
                                            if ((AvenirText) ViewBindings.findChildViewById(viewInflate, 2131428464) != null) {
                                                i2 = 2131428465;
                                                AvenirText avenirText5 = (AvenirText) ViewBindings.findChildViewById(viewInflate, 2131428465);
                                                if (avenirText5 != null) {
                                                    i2 = 2131428466;
                                                    if ((AvenirText) ViewBindings.findChildViewById(viewInflate, 2131428466) != null) {
                                                        i2 = 2131428467;
                                                        AvenirText avenirText6 = (AvenirText) ViewBindings.findChildViewById(viewInflate, 2131428467);
                                                        if (avenirText6 != null) {
                                                            i2 = 2131428591;
                                                            AvenirText avenirText7 = (AvenirText) ViewBindings.findChildViewById(viewInflate, 2131428591);
                                                            if (avenirText7 != null) {
                                                                i2 = 2131428592;
                                                                // This id is checked as a plain TextView rather than
                                                                // an AvenirText and, like the other presence-only
                                                                // views, is not kept.
                                                                if ((TextView) ViewBindings.findChildViewById(viewInflate, 2131428592) != null) {
                                                                    i2 = 2131428813;
                                                                    // The next eight ids are taken as plain View objects
                                                                    // with no cast, so any view type is accepted; all
                                                                    // eight go to the binding.
                                                                    View viewFindChildViewById = ViewBindings.findChildViewById(viewInflate, 2131428813);
                                                                    if (viewFindChildViewById != null) {
                                                                        i2 = 2131428814;
                                                                        View viewFindChildViewById2 = ViewBindings.findChildViewById(viewInflate, 2131428814);
                                                                        if (viewFindChildViewById2 != null) {
                                                                            i2 = 2131428815;
                                                                            View viewFindChildViewById3 = ViewBindings.findChildViewById(viewInflate, 2131428815);
                                                                            if (viewFindChildViewById3 != null) {
                                                                                i2 = 2131428816;
                                                                                View viewFindChildViewById4 = ViewBindings.findChildViewById(viewInflate, 2131428816);
                                                                                if (viewFindChildViewById4 != null) {
                                                                                    i2 = 2131428817;
                                                                                    View viewFindChildViewById5 = ViewBindings.findChildViewById(viewInflate, 2131428817);
                                                                                    if (viewFindChildViewById5 != null) {
                                                                                        i2 = 2131428818;
                                                                                        View viewFindChildViewById6 = ViewBindings.findChildViewById(viewInflate, 2131428818);
                                                                                        if (viewFindChildViewById6 != null) {
                                                                                            i2 = 2131428819;
                                                                                            View viewFindChildViewById7 = ViewBindings.findChildViewById(viewInflate, 2131428819);
                                                                                            if (viewFindChildViewById7 != null) {
                                                                                                i2 = 2131428820;
                                                                                                View viewFindChildViewById8 = ViewBindings.findChildViewById(viewInflate, 2131428820);
                                                                                                if (viewFindChildViewById8 != null) {
                                                                                                    i2 = 2131428837;
                                                                                                    // The only ProgressBar in the chain; the loading
                                                                                                    // observer toggles the binding's progress bar
                                                                                                    // against its content layout.
                                                                                                    ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(viewInflate, 2131428837);
                                                                                                    if (progressBar != null) {
                                                                                                        i2 = 2131428912;
                                                                                                        AvenirText avenirText8 = (AvenirText) ViewBindings.findChildViewById(viewInflate, 2131428912);
                                                                                                        if (avenirText8 != null) {
                                                                                                            i2 = 2131428913;
                                                                                                            if ((AvenirText) ViewBindings.findChildViewById(viewInflate, 2131428913) != null) {
                                                                                                                i2 = 2131428968;
                                                                                                                if ((AvenirText) ViewBindings.findChildViewById(viewInflate, 2131428968) != null) {
                                                                                                                    i2 = 2131428969;
                                                                                                                    AvenirText avenirText9 = (AvenirText) ViewBindings.findChildViewById(viewInflate, 2131428969);
                                                                                                                    if (avenirText9 != null) {
                                                                                                                        i2 = 2131429696;
                                                                                                                        AvenirText avenirText10 = (AvenirText) ViewBindings.findChildViewById(viewInflate, 2131429696);
                                                                                                                        if (avenirText10 != null) {
                                                                                                                            i2 = 2131429697;
                                                                                                                            if ((AvenirText) ViewBindings.findChildViewById(viewInflate, 2131429697) != null) {
                                                                                                                                i2 = 2131429943;
                                                                                                                                // The only CircleImageView in the chain; the result
                                                                                                                                // observer hands the binding's circle image view to
                                                                                                                                // loadGemImage.
                                                                                                                                CircleImageView circleImageView = (CircleImageView) ViewBindings.findChildViewById(viewInflate, 2131429943);
                                                                                                                                if (circleImageView != null) {
                                                                                                                                    i2 = 2131429944;
                                                                                                                                    AvenirText avenirText11 = (AvenirText) ViewBindings.findChildViewById(viewInflate, 2131429944);
                                                                                                                                    if (avenirText11 != null) {
                                                                                                                                        i2 = 2131429961;
                                                                                                                                        if ((AvenirText) ViewBindings.findChildViewById(viewInflate, 2131429961) != null) {
                                                                                                                                            i2 = 2131429969;
                                                                                                                                            AvenirText avenirText12 = (AvenirText) ViewBindings.findChildViewById(viewInflate, 2131429969);
                                                                                                                                            if (avenirText12 != null) {
                                                                                                                                                i2 = 2131429970;
                                                                                                                                                if ((AvenirText) ViewBindings.findChildViewById(viewInflate, 2131429970) != null) {
                                                                                                                                                    i2 = 2131429971;
                                                                                                                                                    AvenirText avenirText13 = (AvenirText) ViewBindings.findChildViewById(viewInflate, 2131429971);
                                                                                                                                                    if (avenirText13 != null) {
                                                                                                                                                        i2 = 2131430119;
                                                                                                                                                        AvenirText avenirText14 = (AvenirText) ViewBindings.findChildViewById(viewInflate, 2131430119);
                                                                                                                                                        if (avenirText14 != null) {
                                                                                                                                                            i2 = 2131430120;
                                                                                                                                                            if ((AvenirText) ViewBindings.findChildViewById(viewInflate, 2131430120) != null) {
                                                                                                                                                                i2 = 2131430128;
                                                                                                                                                                AvenirText avenirText15 = (AvenirText) ViewBindings.findChildViewById(viewInflate, 2131430128);
                                                                                                                                                                if (avenirText15 != null) {
                                                                                                                                                                    i2 = 2131430394;
                                                                                                                                                                    // The ids often come in adjacent pairs, one only
                                                                                                                                                                    // checked and the other kept, so adding a view to
                                                                                                                                                                    // the layout means deciding which kind of lookup it
                                                                                                                                                                    // needs.
                                                                                                                                                                    if ((AvenirText) ViewBindings.findChildViewById(viewInflate, 2131430394) != null) {
                                                                                                                                                                        i2 = 2131430395;
                                                                                                                                                                        AvenirText avenirText16 = (AvenirText) ViewBindings.findChildViewById(viewInflate, 2131430395);
                                                                                                                                                                        if (avenirText16 != null) {
                                                                                                                                                                            i2 = 2131430396;
                                                                                                                                                                            if ((AvenirText) ViewBindings.findChildViewById(viewInflate, 2131430396) != null) {
                                                                                                                                                                                i2 = 2131430397;
                                                                                                                                                                                AvenirText avenirText17 = (AvenirText) ViewBindings.findChildViewById(viewInflate, 2131430397);
                                                                                                                                                                                if (avenirText17 != null) {
                                                                                                                                                                                    // Reached only when every lookup succeeded. The root
                                                                                                                                                                                    // is cast to CoordinatorLayout, so the layout's top
                                                                                                                                                                                    // element must be one.
                                                                                                                                                                                    CoordinatorLayout coordinatorLayout = (CoordinatorLayout) viewInflate;
                                                                                                                                                                                    // Arguments are matched by position, so reordering
                                                                                                                                                                                    // the lookups without reordering these arguments
                                                                                                                                                                                    // would bind views to the wrong fields.
                                                                                                                                                                                    this.binding = new ProfileDetailsBinding(coordinatorLayout, avenirText, avenirText2, linearLayout, avenirText3, avenirText4, avenirText5, avenirText6, avenirText7, viewFindChildViewById, viewFindChildViewById2, viewFindChildViewById3, viewFindChildViewById4, viewFindChildViewById5, viewFindChildViewById6, viewFindChildViewById7, viewFindChildViewById8, progressBar, avenirText8, avenirText9, avenirText10, circleImageView, avenirText11, avenirText12, avenirText13, avenirText14, avenirText15, avenirText16, avenirText17);
                                                                                                                                                                                    // The returned view is the same root object passed
                                                                                                                                                                                    // first to the binding.
                                                                                                                                                                                    return coordinatorLayout;
                                                                                                                                                                                }
                                                                                                                                                                            }
                                                                                                                                                                        }
                                                                                                                                                                    }
                                                                                                                                                                }
                                                                                                                                                            }
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached from any failed lookup. Example: if the lookup for 2131428837 returns null, i2
        // still holds 2131428837 and the message carries that resource's name.
        throw new NullPointerException("Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(i2)));
    }

    /**
     * Runs after onCreateView, so the binding is set before any observer can fire. The order
     * inside matters: mode is read before the observers attach, because the result observer reads
     * it to choose the JSON object.
     */
    @Override // androidx.fragment.app.Fragment
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Scoped to the activity, not the fragment, so every GemstoneFragment in that activity
        // shares one view model and its live values. The cast requires the host to be a
        // FragmentActivity.
        this.viewModel = ViewModelProviders.of((FragmentActivity) this.activity).get(BeneficGemViewModel.class);
        // Without arguments, mode keeps its default of 0. With arguments but no "st" key it also
        // gets 0, and both cases lead to the benefic object.
        if (getArguments() != null) {
            this.mode = getArguments().getInt("st", 0);
        }
        // Calls the view model's fetch every time the view is created, including after the view is
        // recreated.
        this.viewModel.fetchBeneficGemDetails();
        // The observers are tied to this fragment's view lifecycle. They stop receiving values
        // when the view is destroyed.
        this.viewModel.result.observe(getViewLifecycleOwner(), new GemObserver(this, 0));
        // Kind 1 watches the loading flag; the kind 0 observer above watches the result.
        this.viewModel.loading.observe(getViewLifecycleOwner(), new GemObserver(this, 1));
    }

    // Gem keys arrive in English or Hindi and in several spellings
    public final void loadGemImage(String str, CircleImageView circleImageView) {
        // The options are empty, so Glide applies its default loading behaviour to every branch.
        RequestOptions imageOptions = new RequestOptions();
        // Keys must match exactly, so case, spacing and underscores all count: "blue_sapphire"
        // loads the blue sapphire image, but "Blue sapphire" falls to the default. The case groups
        // here mirror those in setGemTexts; adding a key to one switch and not the other leaves
        // the image and texts out of step.
        switch (str) {
            // The escaped keys belong to the same groups and must match character for character,
            // including the space before the closing quote.
            case "\u0928\u0940\u0932\u092e ":
            case "Blue Sapphire":
            case "blue_sapphire":
                // Glide is bound to the activity, so the request follows the activity's lifecycle
                // rather than this fragment's view.
                Glide.with(this.activity).load("https://gem-images.example/img/app-images/blue_sapphire.jpg").apply(imageOptions).into(circleImageView);
                return;
            case "\u092e\u094b\u0924\u0940 ":
            case "Pearl":
            case "pearl":
                Glide.with(this.activity).load("https://gem-images.example/img/app-images/pearl.jpg").apply(imageOptions).into(circleImageView);
                return;
            case "\u0939\u0940\u0930\u093e ":
            case "Diamond":
            // Diamond and opal keys share one group and load the same image.
            case "Opal":
            case "opal":
            case "diamond":
                Glide.with(this.activity).load("https://gem-images.example/img/app-images/opal.jpg").apply(imageOptions).into(circleImageView);
                return;
            case "\u092e\u093e\u0923\u093f\u0915\u094d\u092f ":
            case "Ruby":
            case "ruby":
                Glide.with(this.activity).load("https://gem-images.example/img/app-images/ruby.jpg").apply(imageOptions).into(circleImageView);
                return;
            case "emerald":
            case "Emerald":
            case "\u092a\u0928\u094d\u0928\u093e ":
                Glide.with(this.activity).load("https://gem-images.example/img/app-images/emerald.jpg").apply(imageOptions).into(circleImageView);
                return;
            // Five spellings share the yellow sapphire image; the diamond group also has five.
            case "Yello Sapphire":
            case "yellow_sapphire":
            case "\u092a\u0941\u0916\u0930\u093e\u091c ":
            case "yello_sapphire":
            case "Yellow Sapphire":
                Glide.with(this.activity).load("https://gem-images.example/img/app-images/yellow_sapphire.jpg").apply(imageOptions).into(circleImageView);
                return;
            // Lahsuniya, like gomed below, matches only the two capitalisations listed here.
            case "Lahsuniya":
            case "lahsuniya":
                Glide.with(this.activity).load("https://gem-images.example/img/app-images/lahsuniya.jpg").apply(imageOptions).into(circleImageView);
                return;
            case "Gomed":
            case "gomed":
                Glide.with(this.activity).load("https://gem-images.example/img/app-images/gomed.jpg").apply(imageOptions).into(circleImageView);
                return;
            // Red coral has no all-lowercase word form; only "red_coral", "Red Coral" and the
            // escaped key match.
            case "\u092e\u0942\u0902\u0917\u093e ":
            case "red_coral":
            case "Red Coral":
                Glide.with(this.activity).load("https://gem-images.example/img/app-images/red_coral.jpg").apply(imageOptions).into(circleImageView);
                return;
            default:
                // Any unlisted key shows a bundled drawable resource instead of a remote image.
                Glide.with(this.activity).load(2131231431).apply(imageOptions).into(circleImageView);
                return;
        }
    }

    /**
     * Fills eight text views from string resources for one gem key, using the same key groups as
     * loadGemImage. The result observer calls it after the other fields are set, so the binding
     * must exist.
     */
    public final void setGemTexts(String str) {
        // Exact matching again: "Yellow Sapphire", "Yello Sapphire" and both underscore forms
        // select the same block of texts.
        switch (str) {
            case "\u0928\u0940\u0932\u092e ":
            case "Blue Sapphire":
            case "blue_sapphire":
                // setText with an int loads that string resource, so each view shows the
                // resource's text, not the number.
                this.binding.titleText.setText(2132017385);
                this.binding.dateText.setText(2132017392);
                this.binding.labelText7.setText(2132017391);
                this.binding.labelText3.setText(2132017387);
                this.binding.labelText1.setText(2132017389);
                this.binding.timeText.setText(2132017388);
                this.binding.labelText5.setText(2132017390);
                this.binding.subtitleText.setText(2132017386);
                return;
            // Every branch writes all eight views, so switching from one stone to another leaves
            // no text from the earlier stone.
            case "\u092e\u094b\u0924\u0940 ":
            case "Pearl":
            case "pearl":
                this.binding.titleText.setText(2132018426);
                this.binding.dateText.setText(2132018433);
                this.binding.labelText7.setText(2132018432);
                this.binding.labelText3.setText(2132018428);
                this.binding.labelText1.setText(2132018430);
                this.binding.timeText.setText(2132018429);
                this.binding.labelText5.setText(2132018431);
                this.binding.subtitleText.setText(2132018427);
                return;
            case "\u0939\u0940\u0930\u093e ":
            case "Diamond":
            // As in the image mapping, the diamond and opal keys share one set of texts.
            case "Opal":
            case "opal":
            case "diamond":
                this.binding.titleText.setText(2132017567);
                this.binding.dateText.setText(2132017574);
                this.binding.labelText7.setText(2132017573);
                this.binding.labelText3.setText(2132017569);
                this.binding.labelText1.setText(2132017571);
                this.binding.timeText.setText(2132017570);
                this.binding.labelText5.setText(2132017572);
                this.binding.subtitleText.setText(2132017568);
                return;
            case "\u092e\u093e\u0923\u093f\u0915\u094d\u092f ":
            case "Ruby":
            case "ruby":
                this.binding.titleText.setText(2132018732);
                this.binding.dateText.setText(2132018739);
                this.binding.labelText7.setText(2132018738);
                this.binding.labelText3.setText(2132018734);
                this.binding.labelText1.setText(2132018736);
                this.binding.timeText.setText(2132018735);
                this.binding.labelText5.setText(2132018737);
                this.binding.subtitleText.setText(2132018733);
                return;
            // Matching is case-sensitive, which is why both "emerald" and "Emerald" are listed.
            case "emerald":
            case "Emerald":
            case "\u092a\u0928\u094d\u0928\u093e ":
                this.binding.titleText.setText(2132017624);
                this.binding.dateText.setText(2132017631);
                this.binding.labelText7.setText(2132017630);
                this.binding.labelText3.setText(2132017626);
                this.binding.labelText1.setText(2132017628);
                this.binding.timeText.setText(2132017627);
                this.binding.labelText5.setText(2132017629);
                this.binding.subtitleText.setText(2132017625);
                return;
            case "Yello Sapphire":
            case "yellow_sapphire":
            case "\u092a\u0941\u0916\u0930\u093e\u091c ":
            case "yello_sapphire":
            case "Yellow Sapphire":
                this.binding.titleText.setText(2132019626);
                this.binding.dateText.setText(2132019633);
                this.binding.labelText7.setText(2132019632);
                this.binding.labelText3.setText(2132019628);
                this.binding.labelText1.setText(2132019630);
                this.binding.timeText.setText(2132019629);
                this.binding.labelText5.setText(2132019631);
                this.binding.subtitleText.setText(2132019627);
                return;
            case "Lahsuniya":
            case "lahsuniya":
                this.binding.titleText.setText(2132017427);
                this.binding.dateText.setText(2132017433);
                this.binding.labelText7.setText(2132017432);
                this.binding.labelText3.setText(2132017428);
                this.binding.labelText1.setText(2132017430);
                this.binding.timeText.setText(2132017429);
                this.binding.labelText5.setText(2132017431);
                this.binding.subtitleText.setText(2132017426);
                return;
            // Gomed accepts only its two capitalisations, the same as in loadGemImage.
            case "Gomed":
            case "gomed":
                this.binding.titleText.setText(2132017817);
                this.binding.dateText.setText(2132017824);
                this.binding.labelText7.setText(2132017823);
                this.binding.labelText3.setText(2132017819);
                this.binding.labelText1.setText(2132017821);
                this.binding.timeText.setText(2132017820);
                this.binding.labelText5.setText(2132017822);
                this.binding.subtitleText.setText(2132017818);
                return;
            // The red coral group uses the same three keys as its image branch.
            case "\u092e\u0942\u0902\u0917\u093e ":
            case "red_coral":
            case "Red Coral":
                this.binding.titleText.setText(2132018695);
                this.binding.dateText.setText(2132018702);
                this.binding.labelText7.setText(2132018701);
                this.binding.labelText3.setText(2132018697);
                this.binding.labelText1.setText(2132018699);
                this.binding.timeText.setText(2132018698);
                this.binding.labelText5.setText(2132018700);
                this.binding.subtitleText.setText(2132018696);
                return;
            // Unknown keys set all eight views to one shared resource, so each slot shows that
            // same text instead of leftovers from an earlier gem.
            default:
                this.binding.titleText.setText(2132019447);
                this.binding.dateText.setText(2132019447);
                this.binding.labelText7.setText(2132019447);
                this.binding.labelText3.setText(2132019447);
                this.binding.labelText1.setText(2132019447);
                this.binding.timeText.setText(2132019447);
                this.binding.labelText5.setText(2132019447);
                this.binding.subtitleText.setText(2132019447);
                return;
        }
    }
}
