package com.obsatro.online.sdk.common.internal;

import android.view.View;

import com.tallerio.map.MapFragment;
import com.tallerio.myaccount.AccountDetailsFragment;
import com.tallerio.myaccount.EditAccountFragment;
import com.tallerio.myaccount.login_create_account.FragmentLogin;
import com.tallerio.myaccount.login_create_account.StartFragment;
import com.tallerio.support.SupportFragment;

/**
 * A single listener class serves many buttons, and actionId picks the branch. Shared instances
 * exist for most ids. Ids 17 and 24 have no shared instance here and can only be reached through
 * the constructor.
 */
public final class ClickActionHandler implements View.OnClickListener {
    public final int actionId;

    public static final ClickActionHandler ACTION_15 = new ClickActionHandler(15);
    public static final ClickActionHandler ACTION_18 = new ClickActionHandler(18);
    public static final ClickActionHandler ACTION_20 = new ClickActionHandler(20);
    public static final ClickActionHandler ACTION_13 = new ClickActionHandler(13);
    public static final ClickActionHandler ACTION_3 = new ClickActionHandler(3);
    public static final ClickActionHandler ACTION_8 = new ClickActionHandler(8);
    public static final ClickActionHandler ACTION_4 = new ClickActionHandler(4);
    public static final ClickActionHandler ACTION_16 = new ClickActionHandler(16);
    public static final ClickActionHandler ACTION_0 = new ClickActionHandler(0);
    public static final ClickActionHandler ACTION_9 = new ClickActionHandler(9);
    public static final ClickActionHandler ACTION_10 = new ClickActionHandler(10);
    public static final ClickActionHandler ACTION_11 = new ClickActionHandler(11);
    public static final ClickActionHandler ACTION_19 = new ClickActionHandler(19);
    public static final ClickActionHandler ACTION_14 = new ClickActionHandler(14);
    public static final ClickActionHandler ACTION_1 = new ClickActionHandler(1);
    public static final ClickActionHandler ACTION_22 = new ClickActionHandler(22);
    public static final ClickActionHandler ACTION_23 = new ClickActionHandler(23);
    public static final ClickActionHandler ACTION_5 = new ClickActionHandler(5);
    public static final ClickActionHandler ACTION_6 = new ClickActionHandler(6);
    public static final ClickActionHandler ACTION_12 = new ClickActionHandler(12);
    public static final ClickActionHandler ACTION_21 = new ClickActionHandler(21);
    public static final ClickActionHandler ACTION_2 = new ClickActionHandler(2);
    public static final ClickActionHandler ACTION_25 = new ClickActionHandler(25);
    public static final ClickActionHandler ACTION_26 = new ClickActionHandler(26);
    public static final ClickActionHandler ACTION_27 = new ClickActionHandler(27);
    public static final ClickActionHandler ACTION_7 = new ClickActionHandler(7);

    @Override
    public final void onClick(View view) {
        // Reading a static initTrigger field forces that class to initialize. Reading it through a
        // null cast does the same and never throws, because static access ignores the reference.
        switch (this.actionId) {
            case 0:
                {
                    int init = ActualStatusFragment.initTrigger;
                    return;
                }
            case 1:
                // break and return end the same way here, since nothing follows the switch.
                break;
            case 2:
                {
                    int init = ((PlugsAdapter.PlugViewHolder) null).initTrigger;
                    break;
                }
            case 3:
                {
                    int init = ((ListItemAdapter.ItemHolder) null).initTrigger;
                    return;
                }
            // There is no return here, so control falls through to the empty branch for cases 4
            // and 5.
            case 6:
                {
                    int init = VerticarChooserAdapter.ItemViewHolder.initTrigger;
                }
            case 4:
            case 5:
                return;
            case 7:
                {
                    // Reading Companion forces ChargerFilterFragment to initialize.
                    ChargerFilterFragment.Companion companion = ChargerFilterFragment.Companion;
                    return;
                }
            case 8:
                {
                    int init = MapFragment.initTrigger;
                    return;
                }
            case 9:
                {
                    int init = FavouritesFragment2.initTrigger;
                    return;
                }
            case 10:
                {
                    int init = AccountDetailsFragment.initTrigger;
                    return;
                }
            case 11:
                {
                    int init = EditAccountFragment.initTrigger;
                    // Throws on a null view before navigation is attempted, because
                    // findNavController needs the view to locate its controller.
                    NullChecks.checkNotNullParameter(view, "it");
                    // navigate throws IllegalArgumentException if the current destination has no
                    // such action.
                    ViewNavigation.findNavController(view).navigate(com.tallerio.gocharge.R.id.action_editAccountFragment_to_changePhoneNumberFragment, null);
                    return;
                }
            case 12:
                {
                    int init = EditAccountFragment.initTrigger;
                    NullChecks.checkNotNullParameter(view, "it");
                    ViewNavigation.findNavController(view).navigate(com.tallerio.gocharge.R.id.action_editAccountFragment_to_changeEmailFragment, null);
                    return;
                }
            case 13:
                {
                    int init = EditAccountFragment.initTrigger;
                    NullChecks.checkNotNullParameter(view, "it");
                    // Goes to the same destination as case 12.
                    ViewNavigation.findNavController(view).navigate(com.tallerio.gocharge.R.id.action_editAccountFragment_to_changeEmailFragment, null);
                    return;
                }
            case 14:
                {
                    int init = EditAccountFragment.initTrigger;
                    NullChecks.checkNotNullParameter(view, "it");
                    ViewNavigation.findNavController(view).navigate(com.tallerio.gocharge.R.id.action_editAccountFragment_to_changePasswordFragment, null);
                    return;
                }
            case 15:
                {
                    int init = QrCodeDialogFragment.initTrigger;
                    return;
                }
            case 16:
                {
                    int init = FragmentLogin.initTrigger;
                    return;
                }
            case 17:
                {
                    int init = StartFragment.initTrigger;
                    NullChecks.checkNotNullParameter(view, "it");
                    ViewNavigation.findNavController(view).navigate(com.tallerio.gocharge.R.id.action_startFragment_to_fragmentLogin, null);
                    return;
                }
            case 18:
                {
                    int init = StartFragment.initTrigger;
                    NullChecks.checkNotNullParameter(view, "it");
                    ViewNavigation.findNavController(view).navigate(com.tallerio.gocharge.R.id.action_startFragment_to_createAccountFragment, null);
                    return;
                }
            case 19:
                {
                    int init = StartFragment.initTrigger;
                    NullChecks.checkNotNullParameter(view, "it");
                    // Goes to the same destination as case 17.
                    ViewNavigation.findNavController(view).navigate(com.tallerio.gocharge.R.id.action_startFragment_to_fragmentLogin, null);
                    return;
                }
            // Falls through to case 20, which returns.
            case 21:
                {
                    int init = ChargerOptionsFragment.initTrigger;
                }
            case 20:
                return;
            case 22:
                {
                    int init = PlaceDetailsFragment.initTrigger;
                    return;
                }
            case 23:
                {
                    int init = SupportFragment.initTrigger;
                    NullChecks.checkNotNullParameter(view, "it");
                    ViewNavigation.findNavController(view).navigate(com.tallerio.gocharge.R.id.action_supportFragment2_to_sendEmailFragment, null);
                    return;
                }
            case 24:
                {
                    int init = SupportFragment.initTrigger;
                    return;
                }
            case 25:
                {
                    int init = PhotoAdapter.PhotoViewHolder.initTrigger;
                    return;
                }
            case 26:
                {
                    int init = ((RowAdapter.RowHolder) null).initTrigger;
                    return;
                }
            // Covers id 27 and any other id that has no case of its own.
            default:
                {
                    int init = SavedCardFragment.initTrigger;
                    return;
                }
        }
    }

    public ClickActionHandler(int actionId) {
        this.actionId = actionId;
    }
}
