/*
 * Lets the user pick one of three price variants of a product, enter a name and a gotra value, and
 * add the chosen variant to the local cart database. newInstance packs the product into arguments,
 * onCreate unpacks it, onAttach takes the host activity as both context and CartListener,
 * onCreateView builds the binding, and onViewCreated fills the variant rows and wires listeners.
 * addToCart checks the name and the stock of selectedVariantIndex, writes one cart row, notifies
 * the listener and the shared view model, then dismisses; one category skips the form and adds at
 * once.
 */
package app.shop.address;

import app.binding.AppBarFormBinding;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.room.util.DBUtil;
import androidx.viewbinding.ViewBindings;

import app.astro.handlers.ToggleCheckListener;
import com.google.android.material.textfield.TextInputLayout;
import com.sellara.calrolix.database.roomDatabase.ProductDatabase;
import com.sellara.calrolix.database.roomDatabase.ProductDatabase_Impl;
import com.sellara.calrolix.models.shop.DetailsItem;
import com.sellara.calrolix.models.shop.ProductDetailsCart;
import com.sellara.calrolix.models.shop.ProductsItem;
import com.sellara.calrolix.service.AnalyticsApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import app.component.CartWriteAction;
import app.component.ComponentHolder;
import viewmodel.DashboardFragViewModel;
import base.BaseDialogFragment;
import mehdi.sakout.fancybuttons.FancyButton;
import listeners.TabCheckListener;
import profile.dialogs.ForwardingTextWatcher;

public class ProductBottomSheet extends BaseDialogFragment implements View.OnClickListener {

    /**
     * Set in onAttach; used for toasts, resources, the view model owner and the input method
     * service.
     */
    public Activity activity;
    /**
     * Read from arguments in onCreate; later steps dereference it, so the sheet must be created
     * through newInstance with a non-null product.
     */
    public ProductsItem product;
    /**
     * The host activity itself, cast in onAttach; a host that does not implement CartListener
     * fails there with ClassCastException.
     */
    public CartListener listener;
    /**
     * Assigned near the end of onViewCreated; onClick relies on it, which holds because clicks are
     * delivered only after that method returns.
     */
    public InputMethodManager inputMethodManager;
    /**
     * Index into the price details that addToCart reads for stock, variant name, amount and strike
     * amount; starts at the first variant.
     */
    public int selectedVariantIndex = 0;
    public DashboardFragViewModel viewModel;
    public AppBarFormBinding binding;
    /**
     * When true, addToCart fills the name field with "no name" instead of requiring input;
     * onViewCreated sets it for category 9002 just before adding at once.
     */
    public boolean skipNameCheck = false;

    public static ProductBottomSheet newInstance(ProductsItem product) {
        // The product travels as a Parcelable under the "model" key, which onCreate reads back, so
        // it survives fragment recreation with the arguments.
        Bundle args = new Bundle();
        args.putParcelable("model", product);
        ProductBottomSheet fragment = new ProductBottomSheet();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);

        if (context instanceof Activity) {
            this.activity = (Activity) context;
            this.listener = (CartListener) activity;
        }
    }

    @Override
    public final void onClick(View view) {
        // The two ids are those looked up for the image and the button in onCreateView; any other
        // view id does nothing.
        if (view.getId() == 2131427933) {
            // If the keyboard is accepting text it is toggled, which hides it while shown, before
            // the sheet acts.
            if (inputMethodManager.isAcceptingText()) {
                inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
            }
            dismiss();
        } else if (view.getId() == 2131427481) {
            if (inputMethodManager.isAcceptingText()) {
                inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
            }
            // addToCart dismisses the sheet itself after a write or a failed write, but not when a
            // check returns early.
            addToCart();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments product stays null.
        if (getArguments() != null) {
            this.product = getArguments().getParcelable("model");
        }
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(2131624608, container, false);
        // As in the cart summary sheet, i tracks the id under lookup so the thrown message names
        // the first missing view.
        int i = 2131427481;
        FancyButton fancyButton = ViewBindings.findChildViewById(view, 2131427481);
        if (fancyButton != null) {
            i = 2131427933;
            ImageView imageView = ViewBindings.findChildViewById(view, 2131427933);
        if (imageView != null) {
                i = 2131428314;
                ConstraintLayout constraintLayout = ViewBindings.findChildViewById(view, 2131428314);
            if (constraintLayout != null) {
                i = 2131428569;
                    TextInputLayout textInputLayout = ViewBindings.findChildViewById(view, 2131428569);
                if (textInputLayout != null) {
                        i = 2131428780;
                    RadioButton radioButton = ViewBindings.findChildViewById(view, 2131428780);
                    if (radioButton != null) {
                            i = 2131428963;
                        RadioButton radioButton2 = ViewBindings.findChildViewById(view, 2131428963);
                        if (radioButton2 != null) {
                                i = 2131429057;
                            TextInputLayout textInputLayout2 = ViewBindings.findChildViewById(view, 2131429057);
                            if (textInputLayout2 != null) {
                                    i = 2131429529;
                                    TextView textView = ViewBindings.findChildViewById(view, 2131429529);
                                if (textView != null) {
                                        i = 2131429533;
                                        TextView textView2 = ViewBindings.findChildViewById(view, 2131429533);
                                    if (textView2 != null) {
                                            i = 2131429536;
                                            TextView textView3 = ViewBindings.findChildViewById(view, 2131429536);
                                        if (textView3 != null) {
                                                i = 2131429649;
                                                RadioButton radioButton3 = ViewBindings.findChildViewById(view, 2131429649);
                                            if (radioButton3 != null) {
                                                    i = 2131429786;
                                                    TextView textView4 = ViewBindings.findChildViewById(view, 2131429786);
                                                if (textView4 != null) {
                                                        i = 2131429868;
                                                    // This layout is only checked for presence and not
                                                    // stored in the binding.
                                                    if ((LinearLayout) ViewBindings.findChildViewById(view, 2131429868) != null) {
                                                            i = 2131429871;
                                                            RadioGroup radioGroup = ViewBindings.findChildViewById(view, 2131429871);
                                                        if (radioGroup != null) {
                                                                i = 2131430128;
                                                                TextView textView5 = ViewBindings.findChildViewById(view, 2131430128);
                                                            if (textView5 != null) {
                                                                    i = 2131430271;
                                                                    CheckBox checkBox = ViewBindings.findChildViewById(view, 2131430271);
                                                                if (checkBox != null) {
                                                                    // The root must be a NestedScrollView; the cast
                                                                    // fails otherwise.
                                                                    NestedScrollView nestedScrollView = (NestedScrollView) view;
                                                                    binding = new AppBarFormBinding(nestedScrollView, fancyButton, imageView, constraintLayout, textInputLayout, radioButton, radioButton2, textInputLayout2, textView, textView2, textView3, radioButton3, textView4, radioGroup, textView5, checkBox, 2);
                                                                    return nestedScrollView;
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
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The view model is scoped to the host activity, so other fragments of that activity share
        // the same instance and see the cartUpdated value posted by addToCart.
        viewModel = ViewModelProviders.of((FragmentActivity) activity).get(DashboardFragViewModel.class);

        ((ImageView) binding.topView).setOnClickListener(this);
        ((FancyButton) binding.formLayout).setOnClickListener(this);

        ((TextView) binding.badgeView).setText(product.getName());

        // Variants 0, 1 and 2 are bound to fixed rows, so the product's price details must hold at
        // least three entries.
        bindVariant((TextView) binding.rowView, 0, (RadioButton) binding.cardView);
        ((RadioButton) binding.cardView).setText(product.getPrices().getDetails().get(0).getVariantName());

        bindVariant(binding.inputText, 1, (RadioButton) binding.floatingView);
        ((RadioButton) binding.floatingView).setText(product.getPrices().getDetails().get(1).getVariantName());

        bindVariant((TextView) binding.iconView, 2, (RadioButton) binding.embeddedView);
        ((RadioButton) binding.embeddedView).setText(product.getPrices().getDetails().get(2).getVariantName());

        // Categories 9001 and 9003 show the name field and variant group; 9002 hides them and adds
        // to the cart straight away, which also dismisses the sheet; other ids keep the layout's
        // visibility.
        if (product.getCategoryId() == 9001) {
            binding.labelText.setVisibility(View.VISIBLE);
            ((RadioGroup) binding.captionView).setVisibility(View.VISIBLE);
        } else if (product.getCategoryId() == 9002) {
            binding.labelText.setVisibility(View.GONE);
            ((RadioGroup) binding.captionView).setVisibility(View.GONE);
            skipNameCheck = true;
            // Runs before inputMethodManager and the listeners below are set; addToCart uses
            // neither.
            addToCart();
        } else if (product.getCategoryId() == 9003) {
            binding.labelText.setVisibility(View.VISIBLE);
            ((RadioGroup) binding.captionView).setVisibility(View.VISIBLE);
        }

        inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);

        // requireNonNull throws if the input layout has no EditText child.
        Objects.requireNonNull(((TextInputLayout) binding.bodyView).getEditText()).addTextChangedListener(new ForwardingTextWatcher(this, 13));

        ((CheckBox) binding.footerText).setOnCheckedChangeListener(new ToggleCheckListener(this, 1));

        ((RadioGroup) binding.captionView).setOnCheckedChangeListener(new TabCheckListener(this, 8));
    }

    /**
     * Writes availability for one variant into its price label and enables or disables both label
     * and radio button; e.g. symbol ₹ and amount 499 in stock give "₹499" with "(Available)" on a
     * second line in green.
     */
    public final void bindVariant(final TextView textView, final int priceIndex, final RadioButton radioButton) {
        DetailsItem detail = product.getPrices().getDetails().get(priceIndex);

        if (detail.isInstock()) {
            textView.setText(product.getPrices().getCurrencySymbol()
                    + product.getPrices().getDetails().get(priceIndex).getAmount() + "\n(Available)");
            textView.setTextColor(Color.parseColor("#00cc66"));
            textView.setClickable(true);
            radioButton.setClickable(true);
            radioButton.setBackground(activity.getResources().getDrawable(2131231600));
        } else {
            textView.setText("(not\nAvailable)");
            textView.setTextColor(Color.parseColor("#ff6666"));
            textView.setClickable(false);
            radioButton.setClickable(false);
            radioButton.setBackground(activity.getResources().getDrawable(2131231594));
        }
    }

        /**
         * A blank name sets an error and returns; an out-of-stock selection shows a toast and
         * returns; otherwise a cart row is built and written, a success or failure toast is shown,
         * and the sheet is dismissed. Both early returns leave the sheet open.
         */
        public final void addToCart() {
        try {
            if (skipNameCheck) {
                // Filling the field here makes the later name read find text, so the row stores
                // "no name".
                Objects.requireNonNull(((TextInputLayout) binding.bodyView).getEditText()).setText("no name");
            } else if (Objects.requireNonNull(((TextInputLayout) binding.bodyView).getEditText()).getText().toString().trim().length() <= 0) {
                ((TextInputLayout) binding.bodyView).setError("Enter name");
                return;
            }

            // Stock is checked for selectedVariantIndex itself; bindVariant makes out-of-stock
            // radio buttons unclickable, but the index is checked again here before any write.
            if (!product.getPrices().getDetails().get(selectedVariantIndex).isInstock()) {
                Toast.makeText(activity, "Selected variant not available", Toast.LENGTH_SHORT).show();
                return;
            }

            try {
            final ProductDetailsCart productDetailsCart = new ProductDetailsCart();
            productDetailsCart.setProductId(product.getProductId());
            productDetailsCart.setProductCategoryId(product.getCategoryId());

            productDetailsCart.setProductName(product.getName());
            productDetailsCart.setProductSizeType(product.getPrices().getDetails().get(selectedVariantIndex).getVariantName());
            productDetailsCart.setProductSizePrice(product.getPrices().getDetails().get(selectedVariantIndex).getAmount());

            // Only the first image is stored; with no images the URL is left unset.
            if (!product.getImgs().isEmpty()) {
                productDetailsCart.setProductImgUrl(product.getImgs().get(0));
            }

            // Whitespace-only text counts as empty and stores "no name"; non-blank text is stored
            // untrimmed.
            if (Objects.requireNonNull(((TextInputLayout) binding.bodyView).getEditText()).getText().toString().trim().length() > 0) {
                productDetailsCart.setProductFor(Objects.requireNonNull(((TextInputLayout) binding.bodyView).getEditText()).getText().toString());
            } else {
                productDetailsCart.setProductFor("no name");
            }

            // Actual price takes the variant's strike amount, while the size price above takes its
            // amount.
            productDetailsCart.setProductActualPrice(product.getPrices().getDetails().get(selectedVariantIndex).getStrikeAmount());

            // A blank gotra field stores "unknown".
            if (((TextInputLayout) binding.secondActionView).getEditText().getText().toString().trim().length() > 0) {
                productDetailsCart.setGotra(((TextInputLayout) binding.secondActionView).getEditText().getText().toString());
            } else {
                productDetailsCart.setGotra("unknown");
            }

            // Event payload maps; they are built here but not passed on
            try {
                HashMap<String,Object> items = new HashMap<String,Object>();

                HashMap<String,Object> cart = new HashMap<String,Object>();

                cart.put("product_name", product.getName());
                // Amounts in these maps come from the first variant, index 0, whatever
                // selectedVariantIndex is.
                cart.put("amount", product.getPrices().getDetails().get(0).getAmount());
                if (product.getCategoryId() == 9001) {
                    cart.put("category", "Rudraksha");
                } else if (product.getCategoryId() == 9002) {
                    cart.put("category", "Mala");
                } else {
                    cart.put("category", "Yantra");
                }
                    cart.put("product_url", product.getImgs().toString());
                cart.put("total_amount", product.getPrices().getDetails().get(0).getAmount());

                List<Object> cartItems = new ArrayList<>();
                cartItems.add(cart);

                items.put("cart_items",cartItems);
                items.put("amount", product.getPrices().getDetails().get(0).getAmount());
                items.put("total_prqt", "1");


                HashMap<String,Object> content_ids = new HashMap<String,Object>();
                content_ids.put("selling_price", product.getPrices().getDetails().get(0).getAmount());
                content_ids.put("image", product.getImgs().toString());
                content_ids.put("product_url", product.getImgs().toString());
                content_ids.put("stock_availability", "1");
                if (product.getCategoryId() == 9001) {
                    content_ids.put("category", "Rudraksha");
                } else if (product.getCategoryId() == 9002) {
                    content_ids.put("category", "Mala");
                } else {
                    content_ids.put("category", "Yantra");
                }
                content_ids.put("product_name", product.getName());
                content_ids.put("discounted_price", product.getPrices().getDetails().get(0).getStrikeAmount());
                content_ids.put("prqt", 1);


            } catch (Exception e) {
                // A failure while building the maps is only logged; the cart write below still
                // runs.
                e.printStackTrace();
            }


                // Write the cart row inside a blocking Room transaction
                ComponentHolder productDao = ProductDatabase.getInstance(AnalyticsApplication.appContext).getAddressDao();
                // The DAO's tag must be the generated database implementation for this cast; the
                // call returns after CartWriteAction finishes, so the listener, view model and
                // toast below follow the write.
                DBUtil.performBlocking((ProductDatabase_Impl) productDao.tag, false, true, new CartWriteAction(productDao, productDetailsCart, 1));
                listener.productAddedInCart();
                // postValue may be called from any thread; observers receive the value on the main
                // thread.
                viewModel.cartUpdated.postValue(Boolean.TRUE);
                Toast.makeText(activity, "Product Added", Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                // Any failure while building or writing the row lands here, and the sheet is still
                // dismissed afterwards.
                e.printStackTrace();
                Toast.makeText(activity, "Could not add product", Toast.LENGTH_SHORT).show();
            }

            // Dismissal is wrapped so an exception from dismiss, for example once state has been
            // saved, is only logged.
            try {
            dismiss();
            } catch (Exception e) {
                e.printStackTrace();
        }
    } catch (Exception e) {
            // The outer catch logs exceptions from the checks, such as a missing EditText child,
            // and leaves the sheet open.
            e.printStackTrace();
    }
    }
}
