/*
 * Dialog fragment that offers three numbered options, an add-card action and a close button, and
 * reports each choice to a SheetListener. onCreate reads whether the sheet was opened from a
 * fragment, onAttach keeps the host activity, onCreateView inflates the layout and checks it into
 * a CardScrollBinding, and onViewCreated chooses the listener and attaches the click handler.
 * onClick relies on both the listener and the binding, so those earlier steps must have run before
 * any click arrives.
 */
package app.ui.sheet;

import app.binding.CardScrollBinding;
import base.BaseDialogFragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import mehdi.sakout.fancybuttons.FancyButton;

public class OptionsSheetFragment extends BaseDialogFragment implements View.OnClickListener {
   /**
    * Set in onCreateView only when every required child view is found, then read in onViewCreated
    * to wire the clicks.
    */
   public CardScrollBinding binding;
   /**
    * False unless the fromFragment argument is present and true; it decides whether callbacks go
    * to the parent fragment or to the host activity.
    */
   public boolean fromFragment;
   /**
    * Stays null when the attached context is not an Activity.
    */
   public Activity hostActivity;

   /**
    * Assigned in onViewCreated and called by onClick for option picks and add-card requests.
    */
   public SheetListener listener;

   @Override
   public final void onAttach(Context context) {
      super.onAttach(context);
      // Only an Activity context is kept, because onViewCreated may cast it to SheetListener.
      if(context instanceof Activity) {
         this.hostActivity = (Activity)context;
      }

   }

   @Override
   public final void onClick(View view) {
      // These ids belong to the binding views given this listener: lowerView is option 0,
      // statusView option 1, upperView option 2.
      if(view.getId() == 2131429182) {
         this.listener.onChartTypeSelected(0);
         this.dismiss();
      } else if(view.getId() == 2131429895) {
         this.listener.onChartTypeSelected(1);
         this.dismiss();
      } else if(view.getId() == 2131428270) {
         this.listener.onChartTypeSelected(2);
         this.dismiss();
      } else if(view.getId() != 2131427624 && view.getId() != 2131427632) {
         // The actionButton id closes the sheet without notifying the listener.
         if(view.getId() == 2131427934) {
            this.dismiss();
         }
      } else {
         this.listener.onAddCardRequested();
         this.dismiss();
      }

   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // With no arguments, fromFragment keeps its default of false, so the host activity becomes
      // the listener.
      if(this.getArguments() != null) {
         this.fromFragment = this.getArguments().getBoolean("fromFragment");
      }

   }

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // With attachToRoot set to false, the returned root is attached by the caller rather than
      // here.
      View view = inflater.inflate(2131624601, container, false);
      // viewId always holds the id currently being looked up, so the exception below names the
      // first missing child.
      int viewId = 2131427553;
      // Each required child is looked up in turn, stopping at the first null. Some are only
      // checked for presence, while others are kept for the binding.
      if(ViewBindings.findChildViewById(view, 2131427553) != null) {
         viewId = 2131427554;
         if(ViewBindings.findChildViewById(view, 2131427554) != null) {
            viewId = 2131427555;
            if(ViewBindings.findChildViewById(view, 2131427555) != null) {
               viewId = 2131427624;
               ImageView contentView = (ImageView)ViewBindings.findChildViewById(view, 2131427624);
               if(contentView != null) {
                  viewId = 2131427632;
                  TextView titleText = (TextView)ViewBindings.findChildViewById(view, 2131427632);
                  if(titleText != null) {
                     // The inflated root itself is the CardView that is passed to the binding and
                     // returned as the fragment's view.
                     CardView titleText2 = (CardView)view;
                     viewId = 2131427934;
                     FancyButton actionButton = (FancyButton)ViewBindings.findChildViewById(view, 2131427934);
                     if(actionButton != null) {
                        viewId = 2131428269;
                        View headerView = ViewBindings.findChildViewById(view, 2131428269);
                        if(headerView != null) {
                           viewId = 2131428270;
                           ConstraintLayout leftPanel = (ConstraintLayout)ViewBindings.findChildViewById(view, 2131428270);
                           if(leftPanel != null) {
                              viewId = 2131428668;
                              if(ViewBindings.findChildViewById(view, 2131428668) != null) {
                                 viewId = 2131428669;
                                 if(ViewBindings.findChildViewById(view, 2131428669) != null) {
                                    viewId = 2131428670;
                                    if(ViewBindings.findChildViewById(view, 2131428670) != null) {
                                       viewId = 2131428779;
                                       if(ViewBindings.findChildViewById(view, 2131428779) != null) {
                                          viewId = 2131429182;
                                          ConstraintLayout rightPanel = (ConstraintLayout)ViewBindings.findChildViewById(view, 2131429182);
                                          if(rightPanel != null) {
                                             viewId = 2131429783;
                                             if(ViewBindings.findChildViewById(view, 2131429783) != null) {
                                                viewId = 2131429894;
                                                View bottomPanel = ViewBindings.findChildViewById(view, 2131429894);
                                                if(bottomPanel != null) {
                                                   viewId = 2131429895;
                                                   ConstraintLayout footerView = (ConstraintLayout)ViewBindings.findChildViewById(view, 2131429895);
                                                   if(footerView != null) {
                                                      viewId = 2131430129;
                                                      if(ViewBindings.findChildViewById(view, 2131430129) != null) {
                                                         viewId = 2131430130;
                                                         if(ViewBindings.findChildViewById(view, 2131430130) != null) {
                                                            viewId = 2131430131;
                                                            if(ViewBindings.findChildViewById(view, 2131430131) != null) {
                                                               // Reached only when every lookup above succeeded.
                                                               this.binding = new CardScrollBinding(titleText2, contentView, titleText, actionButton, headerView, leftPanel, rightPanel, bottomPanel, footerView);
                                                               return titleText2;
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

      // Thrown when any lookup returns null; getResourceName turns the last id tried into its
      // resource name for the message.
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
   }

   @Override
   public final void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      // A parent fragment or activity that does not implement SheetListener makes this cast throw
      // ClassCastException. If hostActivity is null, the cast gives a null listener.
      if(this.fromFragment) {
         this.listener = (SheetListener)this.getParentFragment();
      } else {
         this.listener = (SheetListener)this.hostActivity;
      }

      // Six binding views send their clicks to this fragment, and onClick tells them apart by view
      // id.
      this.binding.lowerView.setOnClickListener(this);
      this.binding.statusView.setOnClickListener(this);
      this.binding.upperView.setOnClickListener(this);
      this.binding.leadingView.setOnClickListener(this);
      this.binding.titleText.setOnClickListener(this);
      this.binding.actionView.setOnClickListener(this);
   }

}
