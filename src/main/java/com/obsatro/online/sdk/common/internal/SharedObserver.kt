/*
 * Turns LiveData emissions into updates for many unrelated screens through one observer type: the
 * code fixed at construction picks a branch, which casts the held object and the emitted value to
 * the types it expects. Most branches copy model data such as contracts, users, wallets, billing
 * profiles, insights and cards into the target's binding or adapter; others only call a method on
 * the target or start a thread. The bindings are read with !! when a value arrives, so the
 * target's views must exist by then. Depending on the branch, a null value is skipped, passed on,
 * answered with a back press, or causes a throw.
 */
@file:Suppress("UNCHECKED_CAST")

package com.obsatro.online.sdk.common.internal

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.OnBackPressedDispatcher
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.cardview.widget.CardView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager
import com.tallerio.api.model.Address
import com.tallerio.api.model.Amount
import com.tallerio.api.model.BillingProfile
import com.tallerio.api.model.Card
import com.tallerio.api.model.Charger
import com.tallerio.api.model.Contract
import com.tallerio.api.model.Plug
import com.tallerio.api.model.ReferencePlace
import com.tallerio.api.model.User
import com.tallerio.api.model.Wallet
import com.tallerio.api.model.insight.Insight
import com.tallerio.comparator.chargerchooser.ChargerChooserActivity
import com.tallerio.components.MyButton
import com.tallerio.components.MyEditText
import com.tallerio.components.MyPhoneNumber
import com.tallerio.components.MyTextView
import com.tallerio.contracts.ContractDetailsFragment
import com.tallerio.contracts.ListContractsFragment
import com.tallerio.contracts.chooser.ContractChooserActivity
import com.tallerio.gocharge.R
import com.tallerio.gocharge.databinding.EmptyViewBinding
import com.tallerio.myaccount.AccountDetailsFragment
import com.tallerio.myaccount.EditAccountFragment
import com.tallerio.wallet.WalletFragment
import com.tallerio.wallet.billingProfile.BillingFragment
import com.tallerio.wallet.paymentmethod.PaymentMethodFragment
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.google.android.material.tabs.TabLayout
import me.zhanghai.android.materialratingbar.MaterialRatingBar
import java.util.concurrent.TimeUnit

// Shared observer; a_4 selects which screen handles the observed value held in b.
class SharedObserver(@JvmField val b: Any?, @JvmField val a_4: Int) : androidx.lifecycle.Observer<Any?> {
    /**
     * Each branch casts b and value to the types fixed for that a_4; a mismatched pairing throws
     * ClassCastException at the cast, before any view is touched.
     */
    override fun onChanged(value: Any?) {
        // Codes 0–7, 10–13 and 17 are handled inline; 8, 9, 14–16 and 18–23 go to the private
        // helpers a to k, and any other code, negative ones included, falls to l. A null b fails
        // whichever cast its code reaches.
        when (a_4) {
            0 -> {
                val target = b as z5
                // A null error, or one whose a() returns null, falls back to the fixed "Error
                // handling action" text.
                val error = value as lj0?
                target.a.d(error?.a() ?: "Error handling action")
            }

            1 -> {
                val target = b as v5
                // Null errors are dropped here; only a non-null lj0 reaches target.C.
                val error = value as lj0?
                if (error != null) {
                    target.C(error)
                }
            }

            2 -> {
                val target = b as h02
                val error = value as lj0?
                if (error != null) {
                    val tag = h02.j
                    // The same error goes to two hf1 calls under the tag read from h02.j, once as
                    // the raw field a and once through a(), before target.A() runs.
                    hf1.O(6, tag, "ComponentError", error.a)
                    hf1.w(tag, error.a())
                    target.A()
                }
            }

            3 -> {
                val target = b as yf4
                // The cast is to a non-null type, so a null emission throws here before any label
                // is built.
                val timer = value as fj5
                val unit = TimeUnit.MILLISECONDS
                // Minutes are not wrapped at an hour: 3,725,000 ms gives 62 minutes and 3725 % 60
                // = 5 seconds.
                val minutes = unit.toMinutes(timer.a)
                // Minutes and leftover seconds come from the same millisecond count, e.g. 125000
                // ms gives minutes 2 and seconds 125 % 60 = 5.
                val seconds = unit.toSeconds(timer.a) % TimeUnit.MINUTES.toSeconds(1L)
                // The formatted time is placed inside a second string, so the label takes two
                // resource lookups; the progress bar takes timer.b as it stands.
                val timeLeft = target.resources
                    .getString(R.string.checkout_qr_code_time_left_format, minutes, seconds)
                (target.c.c as TextView).text =
                    target.resources.getString(R.string.checkout_qr_code_timer_text, timeLeft)
                (target.c.f as LinearProgressIndicator).progress = timer.b
            }

            4 -> {
                val target = b as ChargerChooserActivity
                // Only the plug comes from the emitted value; the charger is read from the view
                // model's flow at the moment of emission.
                val plug = value as Plug?
                val charger = target.viewModel.chargerFlow.value
                val excludedPlugIds = target.excludedPlugIds
                // The lookup key is the charger code followed by the plug id with no separator,
                // e.g. code "AB" and plugId "12" give "AB12". A null charger makes the prefix
                // "null". plug!! is reached only when an exclusion list exists.
                if (excludedPlugIds != null && excludedPlugIds.contains(
                        StringBuilder().append(charger?.hwId).append(plug!!.plugId).toString()
                    )
                ) {
                    Analytics.showToast(target, target.viewModel.localize("comparator_messageSamePlug"))
                } else {
                    // With no exclusion list, even a null plug is returned under "var2".
                    val intent = Intent()
                    intent.putExtra("var1", charger)
                    intent.putExtra("var2", plug)
                    // -1 is Activity.RESULT_OK; the caller reads the charger from "var1" and the
                    // plug from "var2".
                    target.setResult(-1, intent)
                    // finish runs right after setResult, so the chosen pair is handed back when
                    // the activity closes.
                    target.finish()
                }
            }

            5 -> {
                // Builds the contract detail screen in order: header, card-type controls, one
                // section per known network, then the owner override. Each network section runs
                // only when the contract lists a network with that exact name, so sections for
                // absent networks keep their previous state.
                val target = b as ContractDetailsFragment
                val contract = value as Contract?
                if (contract != null) {
                    // Example: viewModel.f "u1", userId "u1" and contractType "user" make the
                    // owner; the same ids with any other type do not.
                    if (target.context != null) {
                        // Ownership is recomputed only while the fragment has a context; otherwise
                        // the previous value stays and drives the owner checks further down.
                        target.isContractOwner =
                            target.viewModel.f == contract.userId && contract.contractType == "user"
                    }
                    val context = target.context
                    // Image, name and dark-text colors are applied only with a context; without
                    // one the rest of this branch still runs.
                    if (context != null) {
                        val imageUrl = contract.imageUrl
                        if (imageUrl != null) {
                            // j is loaded only for a non-null imageUrl; a null URL leaves the
                            // image that j already shows.
                            val request: com.bumptech.glide.RequestBuilder<Drawable> = com.bumptech.glide.Glide.with(context).load(imageUrl)
                            request.into(target.binding!!.j)
                        }
                        val name = contract.name
                        if (name != null) {
                            target.binding!!.m.text = name
                        }
                        // hasDarkText only switches to the dark color; false leaves the current
                        // text colors as they are.
                        if (contract.hasDarkText) {
                            val color = androidx.core.content.ContextCompat.getColor(context, R.color.blackLight)
                            target.binding!!.c.setTextColor(color)
                            target.binding!!.c.setTextColor(color)
                            target.binding!!.k.setTextColor(color)
                            target.binding!!.l.setTextColor(color)
                        }
                    }
                    // d shows only for a contract with an id, while q is made visible for every
                    // non-null contract.
                    target.binding!!.d.visibility = if (contract.id != null) View.VISIBLE else View.GONE
                    target.binding!!.q.visibility = View.VISIBLE
                    // A null cardType skips all card handling, so p, o and a keep their earlier
                    // visibility, though a still gets the listener set below.
                    val cardType = contract.cardType
                    if (cardType != null) {
                        // A requested physical card hides p; otherwise p and a are shown.
                        if (contract.physicalCardRequested == true) {
                            target.binding!!.p.visibility = View.GONE
                        } else {
                            target.binding!!.p.visibility = View.VISIBLE
                            target.binding!!.a.visibility = View.VISIBLE
                            target.binding!!.a.setOnClickListener(ro0(target, 3))
                        }
                        // Virtual cards get their own label. With PreferenceUtils.hasFeature(104), an unrequested
                        // physical card shows o instead of a.
                        if (cardType == "Virtual") {
                            target.binding!!.d.setTranslatedText("contracts_virtualCard")
                            // Example: a Virtual card with physicalCardRequested false and feature
                            // 104 on ends with p visible from the first branch, o visible and a
                            // gone.
                            if (PreferenceUtils.hasFeature(104)) {
                                if (contract.physicalCardRequested == true) {
                                    target.binding!!.p.visibility = View.GONE
                                } else {
                                    target.binding!!.o.visibility = View.VISIBLE
                                    target.binding!!.a.visibility = View.GONE
                                }
                            }
                        } else {
                            // Any cardType other than exactly "Virtual", with case taken into
                            // account, gets this label.
                            target.binding!!.d.setTranslatedText("contracts_virtualPhysicalCard")
                        }
                    }
                    // Set after the card-type branch, so this ro0(target, 1) listener is the one a
                    // keeps regardless of the earlier assignment.
                    target.binding!!.a.setOnClickListener(ro0(target, 1))
                    // o always gets the ro0(target, 2) listener, whether or not it is visible.
                    target.binding!!.o.setOnClickListener(ro0(target, 2))

                    // Only the first network with this exact name is used; when none exists the
                    // card keeps its previous state. A null visible flag counts as visible.
                    val evioNetwork = contract.networks?.firstOrNull { it.name == "EVIO" }
                    if (evioNetwork != null) {
                        (target.binding!!.e.d as CardView).visibility =
                            if (evioNetwork.visible != false) View.VISIBLE else View.GONE
                        oy0.L0(target.context, evioNetwork, target.binding!!.e.h as ImageView)
                        // This card's collapsible is always set up with false, whatever tokens the
                        // network holds.
                        target.setupCollapsible(
                            target.binding!!.e.f as LinearLayout,
                            target.binding!!.e.e as LinearLayout,
                            target.binding!!.e.c as ImageView,
                            false
                        )
                        (target.binding!!.e.g as MyTextView).setTranslatedText(evioNetwork.label)
                        (target.binding!!.e.i as MyTextView)
                            .setTranslatedFormat("contracts_accessToNetwork", evioNetwork.label)
                        (target.binding!!.e.j as MyTextView)
                            .setTranslatedFormat("contracts_chargeVehicleOnNetwork", evioNetwork.label)
                    }

                    // MobiE uses the same rules as EVIO for picking the network and its
                    // visibility, but its content depends on the status of its token.
                    val mobieNetwork = contract.networks?.firstOrNull { it.name == "MobiE" }
                    if (mobieNetwork != null) {
                        (target.binding!!.i.m as CardView).visibility =
                            if (mobieNetwork.visible != false) View.VISIBLE else View.GONE
                        // The contract id is captured here and handed to the to0 listener, null
                        // included.
                        val contractId = contract.id
                        oy0.L0(target.context, mobieNetwork, target.binding!!.i.e as ImageView)
                        (target.binding!!.i.n as MyTextView).setTranslatedText(mobieNetwork.label)
                        val tokens = mobieNetwork.tokens
                        if (tokens != null) {
                            // Only the first APP_USER token decides the state. Without tokens or
                            // such a token, setupCollapsible is not called for this card.
                            val token = tokens.firstOrNull { it.tokenType == "APP_USER" }
                            if (token != null) {
                                // inactive and toRequest pass true to setupCollapsible, active and
                                // any other status pass false. inactive wires the activation
                                // button; toRequest hides it and shows the request text.
                                when (token.status) {
                                    "inactive" -> {
                                        target.setupCollapsible(
                                            target.binding!!.i.f,
                                            target.binding!!.i.b,
                                            target.binding!!.i.c,
                                            true
                                        )
                                        // g is shown for both inactive and toRequest; only
                                        // inactive keeps the button k and wires it to to0 with 1.
                                        target.binding!!.i.g.visibility = View.VISIBLE
                                        (target.binding!!.i.k as MyButton)
                                            .setOnClickListener(to0(target, contractId, 1))
                                    }

                                    "toRequest" -> {
                                        target.setupCollapsible(
                                            target.binding!!.i.f,
                                            target.binding!!.i.b,
                                            target.binding!!.i.c,
                                            true
                                        )
                                        val label = mobieNetwork.label
                                        target.binding!!.i.g.visibility = View.VISIBLE
                                        (target.binding!!.i.k as MyButton).visibility = View.GONE
                                        // A null label leaves p's previous text, and the button
                                        // stays hidden either way.
                                        if (label != null) {
                                            (target.binding!!.i.p as MyTextView)
                                                .setTranslatedFormat("contracts_textInfoToRequestActivationMobie", label)
                                        }
                                    }

                                    "active" -> {
                                        target.setupCollapsible(
                                            target.binding!!.i.f,
                                            target.binding!!.i.b,
                                            target.binding!!.i.c,
                                            false
                                        )
                                        // active hides g and shows h; the card rows j and r are
                                        // left to the owner check below.
                                        target.binding!!.i.g.visibility = View.GONE
                                        target.binding!!.i.h.visibility = View.VISIBLE
                                        // Card details appear only for the owner and only when
                                        // last four digits exist; non-owners get both rows hidden.
                                        if (target.isContractOwner) {
                                            val card = mobieNetwork.paymentMethod
                                            // A card without lastFourDigits leaves j and r in
                                            // their previous visibility, even for the owner.
                                            if (card != null && card.lastFourDigits != null) {
                                                target.binding!!.i.j.visibility = View.VISIBLE
                                                target.binding!!.i.r.visibility = View.VISIBLE
                                                val cardContext = target.context
                                                if (cardContext != null) {
                                                    val request = (com.bumptech.glide.Glide.with(cardContext)
                                                        .load(
                                                            StringBuilder("https://checkoutshopper-live.adyen.com/checkoutshopper/images/logos/large/")
                                                                .append(card.brand).append("@3x.png").toString()
                                                        )
                                                        .centerCrop()).placeholder(R.drawable.ic_icon_credicard)
                                                    request.into(target.binding!!.i.d)
                                                }
                                                (target.binding!!.i.i as TextView).text = card.name
                                                (target.binding!!.i.q as TextView).text =
                                                    StringBuilder("****-").append(card.lastFourDigits).toString()
                                                // The card id travels under "var1" to the so0 click
                                                // handler.
                                                val bundle = Bundle()
                                                bundle.putString("var1", card.id)
                                                target.binding!!.i.j.setOnClickListener(so0(target, bundle, 1))
                                            }
                                        } else {
                                            // Non-owners lose the j row and the s view, but r,
                                            // which only the owner path sets, is not touched here.
                                            target.binding!!.i.j.visibility = View.GONE
                                            (target.binding!!.i.s as View).visibility = View.GONE
                                        }
                                    }

                                    else -> target.setupCollapsible(
                                        target.binding!!.i.f,
                                        target.binding!!.i.b,
                                        target.binding!!.i.c,
                                        false
                                    )
                                }
                            }
                        }
                    }

                    // This network is matched by a literal name; its status handling follows MobiE
                    // but uses its own token type and layout fields.
                    val gireveNetwork =
                        contract.networks?.firstOrNull { it.name == "server_international_network_1" }
                    if (gireveNetwork != null) {
                        (target.binding!!.f.b as CardView).visibility =
                            if (gireveNetwork.visible != false) View.VISIBLE else View.GONE
                        val contractId = contract.id
                        oy0.L0(target.context, gireveNetwork, target.binding!!.f.g as ImageView)
                        (target.binding!!.f.m as MyTextView).setTranslatedText(gireveNetwork.label)
                        val tokens = gireveNetwork.tokens
                        if (tokens != null) {
                            // This network is keyed on the first OTHER token, not APP_USER.
                            val token = tokens.firstOrNull { it.tokenType == "OTHER" }
                            if (token != null) {
                                when (token.status) {
                                    "inactive" -> {
                                        // Besides expanding the section, inactive writes
                                        // contracts_noGireveAccess into p when a label exists and
                                        // wires c to to0 with 0.
                                        target.setupCollapsible(
                                            target.binding!!.f.i as LinearLayout,
                                            target.binding!!.f.h as LinearLayout,
                                            target.binding!!.f.d as ImageView,
                                            true
                                        )
                                        (target.binding!!.f.j as LinearLayout).visibility = View.VISIBLE
                                        val label = gireveNetwork.label
                                        if (label != null) {
                                            (target.binding!!.f.p as MyTextView)
                                                .setTranslatedFormat("contracts_noGireveAccess", label)
                                        }
                                        (target.binding!!.f.c as MyButton)
                                            .setOnClickListener(to0(target, contractId, 0))
                                    }

                                    "toRequest" -> {
                                        target.setupCollapsible(
                                            target.binding!!.f.i as LinearLayout,
                                            target.binding!!.f.h as LinearLayout,
                                            target.binding!!.f.d as ImageView,
                                            true
                                        )
                                        val label = gireveNetwork.label
                                        (target.binding!!.f.j as LinearLayout).visibility = View.VISIBLE
                                        (target.binding!!.f.c as MyButton).visibility = View.GONE
                                        if (label != null) {
                                            (target.binding!!.f.p as MyTextView)
                                                .setTranslatedFormat("contracts_textInfoToRequestActivationGireve", label)
                                        }
                                    }

                                    "active" -> {
                                        target.setupCollapsible(
                                            target.binding!!.f.i as LinearLayout,
                                            target.binding!!.f.h as LinearLayout,
                                            target.binding!!.f.d as ImageView,
                                            false
                                        )
                                        (target.binding!!.f.j as LinearLayout).visibility = View.GONE
                                        (target.binding!!.f.k as LinearLayout).visibility = View.VISIBLE
                                        val label = gireveNetwork.label
                                        if (label != null) {
                                            (target.binding!!.f.n as MyTextView)
                                                .setTranslatedFormat("contracts_chargeOnGireveNetwork", label)
                                        }
                                        // Unlike the MobiE section, the card row here has no owner
                                        // check and no lastFourDigits check.
                                        val card = gireveNetwork.paymentMethod
                                        // With a null lastFourDigits the number reads "****-null",
                                        // because StringBuilder appends a null string as that
                                        // text.
                                        if (card != null) {
                                            (target.binding!!.f.l as LinearLayout).visibility = View.VISIBLE
                                            (target.binding!!.f.s as View).visibility = View.VISIBLE
                                            val cardContext = target.context
                                            if (cardContext != null) {
                                                val request = (com.bumptech.glide.Glide.with(cardContext)
                                                    .load(
                                                        StringBuilder("https://checkoutshopper-live.adyen.com/checkoutshopper/images/logos/large/")
                                                            .append(card.brand).append("@3x.png").toString()
                                                    )
                                                    .centerCrop()).placeholder(R.drawable.ic_icon_credicard)
                                                request.into(target.binding!!.f.e as ImageView)
                                            }
                                            (target.binding!!.f.q as TextView).text = card.name
                                            (target.binding!!.f.r as TextView).text =
                                                StringBuilder("****-").append(card.lastFourDigits).toString()
                                            val bundle = Bundle()
                                            // The card id travels under "var1" here as well, but
                                            // so0 gets 0 as its last argument instead of 1.
                                            bundle.putString("var1", card.id)
                                            (target.binding!!.f.l as LinearLayout)
                                                .setOnClickListener(so0(target, bundle, 0))
                                        }
                                    }

                                    else -> target.setupCollapsible(
                                        target.binding!!.f.i as LinearLayout,
                                        target.binding!!.f.h as LinearLayout,
                                        target.binding!!.f.d as ImageView,
                                        false
                                    )
                                }
                            }
                        }
                    }

                    // Go.Charge and Hyundai below follow the EVIO pattern: visibility from the
                    // visible flag, the collapsible set up with false, and the label inserted into
                    // two formatted texts.
                    val goChargeNetwork = contract.networks?.firstOrNull { it.name == "Go.Charge" }
                    if (goChargeNetwork != null) {
                        (target.binding!!.g.d as CardView).visibility =
                            if (goChargeNetwork.visible != false) View.VISIBLE else View.GONE
                        oy0.L0(target.context, goChargeNetwork, target.binding!!.g.h as ImageView)
                        target.setupCollapsible(
                            target.binding!!.g.f as LinearLayout,
                            target.binding!!.g.e as LinearLayout,
                            target.binding!!.g.c as ImageView,
                            false
                        )
                        (target.binding!!.g.g as MyTextView).setTranslatedText(goChargeNetwork.label)
                        (target.binding!!.g.i as MyTextView)
                            .setTranslatedFormat("contracts_accessToNetwork", goChargeNetwork.label)
                        (target.binding!!.g.j as MyTextView)
                            .setTranslatedFormat("contracts_chargeVehicleOnNetwork", goChargeNetwork.label)
                    }

                    val hyundaiNetwork = contract.networks?.firstOrNull { it.name == "Hyundai" }
                    if (hyundaiNetwork != null) {
                        (target.binding!!.h.d as CardView).visibility =
                            if (hyundaiNetwork.visible != false) View.VISIBLE else View.GONE
                        oy0.L0(target.context, hyundaiNetwork, target.binding!!.h.h as ImageView)
                        target.setupCollapsible(
                            target.binding!!.h.f as LinearLayout,
                            target.binding!!.h.e as LinearLayout,
                            target.binding!!.h.c as ImageView,
                            false
                        )
                        (target.binding!!.h.g as MyTextView).setTranslatedText(hyundaiNetwork.label)
                        (target.binding!!.h.i as MyTextView)
                            .setTranslatedFormat("contracts_accessToNetwork", hyundaiNetwork.label)
                        (target.binding!!.h.j as MyTextView)
                            .setTranslatedFormat("contracts_chargeVehicleOnNetwork", hyundaiNetwork.label)
                    }

                    // Runs after every network section, so for non-owners it overrides whatever
                    // visibility those sections gave p and both activation buttons.
                    if (!target.isContractOwner) {
                        target.binding!!.p.visibility = View.GONE
                        (target.binding!!.i.k as MyButton).visibility = View.GONE
                        (target.binding!!.f.c as MyButton).visibility = View.GONE
                    }
                } else {
                    // A null contract goes to the dispatcher call; any exception it throws is
                    // passed to Crashlytics instead of propagating.
                    val activity = target.activity
                    // Without an activity a null contract is ignored and the screen stays as it
                    // was.
                    if (activity != null) {
                        try {
                            val dispatcher: OnBackPressedDispatcher? = activity.onBackPressedDispatcher
                            dispatcher?.onBackPressed()
                        } catch (exception: Exception) {
                            com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(exception)
                        }
                    }
                }
            }

            6 -> {
                // The progress bar is hidden on every emission, null included, before the list is
                // checked.
                val target = b as ListContractsFragment
                val contracts = value as List<Contract>?
                (target.binding!!.progressBar as ProgressBar).visibility = View.GONE
                val adapter = target.adapter
                // A null list or a missing adapter keeps the old rows; otherwise the adapter's
                // list is replaced by the emitted one and fully redrawn.
                if (adapter != null && contracts != null) {
                    adapter.contracts = contracts
                    adapter.notifyDataSetChanged()
                }
            }

            7 -> {
                val target = b as ContractChooserActivity
                // value must be a non-null Int; a null position fails the cast.
                val position = value as Int
                // getTabAt returns null for a position outside the tabs, so an out-of-range index
                // selects nothing.
                val tabLayout: TabLayout = target.binding.d
                val tab: TabLayout.Tab? = tabLayout.getTabAt(position)
                tab?.select()
            }

            8 -> a(value)
            // b(value) calls the private function b below, not the held object b.
            9 -> b(value)
            10 -> {
                val target = b as q04
                val evs = value as List<*>?
                if (evs != null) {
                    // The EV adapter's list d is replaced and redrawn; a null list skips both the
                    // adapter and the subtitle.
                    val evAdapter = target.h
                    if (evAdapter != null) {
                        evAdapter.d = evs
                        evAdapter.notifyDataSetChanged()
                    }
                    val fleetPagerAdapter = target.j
                    if (fleetPagerAdapter != null) {
                        // The subtitle is the count, a space and the translated word, e.g. 3 EVs
                        // give "3 " plus the "myEvs_evs" text.
                        val size = evs.size
                        // A null page view, or a page without subTitleTv, makes the cast to
                        // MyTextView throw.
                        val view = fleetPagerAdapter.a(target.g_3)
                        val subtitle = view?.findViewById<View>(R.id.subTitleTv) as MyTextView
                        subtitle.text = "$size " + o14.z1(fleetPagerAdapter.c, "myEvs_evs", subtitle.localizer)
                    }
                }
            }

            // The emitted value is ignored; any emission only makes the fragment refresh its
            // selected contract.
            11 -> (b as ChargerDetailsFragment).updateSelectedContract()
            12 -> (b as s80).I()
            13 -> {
                val target = b as hk1
                // A null list is skipped entirely, so the adapter keeps its rows.
                val chargers = value as List<Charger>?
                if (chargers != null) {
                    // Every charger goes through o14.o2 before the adapter sees the list.
                    for (charger in chargers) {
                        o14.o2(charger)
                    }
                    val adapter = target.h
                    // Without an adapter the chargers still go through o14.o2 but are not shown.
                    if (adapter != null) {
                        // The adapter contents are replaced, not appended, so repeated emissions
                        // do not duplicate rows.
                        adapter.a.clear()
                        adapter.a.addAll(chargers)
                        adapter.notifyDataSetChanged()
                    }
                }
            }

            14 -> c(value)
            15 -> d(value)
            16 -> e(value)
            // The list, null included, goes to qm3.z without any check here.
            17 -> (b as qm3).z(value as List<*>?)
            18 -> f(value)
            19 -> g(value)
            20 -> h(value)
            21 -> i(value)
            22 -> j(value)
            23 -> k(value)
            else -> l(value)
        }
    }

    /**
     * Handles code 8: stores the emitted contracts on the target, picks the start page from the
     * previously chosen id k, and builds a cp0 pager adapter fed each contract through m.
     */
    private fun a(value: Any?) {
        val target = b as mn3
        // target.i is assigned before the null check, so a null emission still clears the stored
        // list before contracts!! throws.
        val contracts = value as List<Contract>?
        target.i = contracts
        // A null list is not accepted on this path; contracts!! throws before any pager work.
        contracts!!
        // The previously chosen id in target.k picks the start page. When no contract matches,
        // indexOf(null) returns -1 and the pager falls back to page 0.
        val selected = target.i!!.firstOrNull { it.id == target.k }
        // Example: ids [7, 9] with k = 9 select the second contract, index 1, so j = 1; k = 5
        // matches nothing and gives j = 0.
        val index = contracts.indexOf(selected)
        target.j = if (index != -1) index else 0
        val context = target.context
        // With no context the index is still stored in j, but no adapter or listener is installed.
        if (context != null) {
            val placeholder = ya1()
            val pagerAdapter = cp0(context, placeholder, false)
            for (contract in target.i!!) {
                pagerAdapter.m(contract)
            }
            // The listener gets the target through e before it is registered, and the adapter is
            // set before currentItem, so the index refers to the new pages.
            val pageChangeListener = d25(target.h!!.h as ViewPager, pagerAdapter)
            (target.h!!.h as ViewPager).adapter = pagerAdapter
            pageChangeListener.e = target
            (target.h!!.h as ViewPager).addOnPageChangeListener(pageChangeListener)
            (target.h!!.h as ViewPager).offscreenPageLimit = target.i!!.size
            (target.h!!.h as ViewPager).currentItem = target.j
            // Invoked directly for the starting index; when that index is 0 the pager's current
            // item does not change, so no page-change event would report it.
            target.a(target.j)
            (target.h!!.e as TabLayout).setupWithViewPager(target.h!!.h as ViewPager, false)
        }
    }

    /**
     * Handles code 9 for the fleet chooser with the same start-page rule as a, plus the enabled
     * state of button d and an empty message when there are no contracts.
     */
    private fun b(value: Any?) {
        val target = b as FleetContractChooserFragment
        val contracts = value as List<Contract>?
        target.i = contracts
        // Same non-null requirement as the other contract pager; an empty list is the only way to
        // reach the empty-state branch below.
        contracts!!
        val selected = target.i!!.firstOrNull { it.id == target.k }
        val index = contracts.indexOf(selected)
        // An empty list always gives j = 0, because firstOrNull finds nothing and indexOf then
        // returns -1.
        target.j = if (index != -1) index else 0
        (target.h!!.d as MyButton).isEnabled = !target.i.isNullOrEmpty()
        // The button is enabled only when there is at least one contract, and the empty message
        // replaces the pager in that case.
        if (target.i.isNullOrEmpty()) {
            (target.h!!.f as MyTextView).visibility = View.VISIBLE
            (target.h!!.f as MyTextView).setTranslatedText("contracts_noOtherContracts")
            (target.h!!.b as LinearLayout).visibility = View.GONE
        } else {
            (target.h!!.f as MyTextView).visibility = View.GONE
            (target.h!!.b as LinearLayout).visibility = View.VISIBLE
            val context = target.context
            if (context != null) {
                val placeholder = n04()
                val pagerAdapter = cp0(context, placeholder, true)
                val fragmentManager: FragmentManager = target.childFragmentManager
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f, context.resources.displayMetrics)
                val fragmentPagerAdapter = o30(fragmentManager)
                for (contract in target.i!!) {
                    pagerAdapter.m(contract)
                }
                d25(target.h!!.h as ViewPager, fragmentPagerAdapter).e()
                val pageChangeListener = d25(target.h!!.h as ViewPager, pagerAdapter)
                (target.h!!.h as ViewPager).adapter = pagerAdapter
                pageChangeListener.e = target
                (target.h!!.h as ViewPager).addOnPageChangeListener(pageChangeListener)
                (target.h!!.h as ViewPager).offscreenPageLimit = target.i!!.size
                (target.h!!.h as ViewPager).currentItem = target.j
                // As in a, the start index is reported to the target directly after currentItem is
                // set.
                target.a(target.j)
                (target.h!!.e as TabLayout).setupWithViewPager(target.h!!.h as ViewPager, false)
            }
        }
    }

    /**
     * Handles code 14: stores the list on ha0 and starts a new thread running ka0 over the target.
     */
    private fun c(value: Any?) {
        // Each emission starts a separate thread, and nothing here joins or stops a thread started
        // by an earlier emission.
        val target = b as ha0
        // j is assigned before the thread is started, so it sees the new list.
        target.j = value as List<*>?
        Thread(ka0(target)).start()
    }

    /**
     * Handles code 15, the account details screen: the name, contact line, photo, the bitmap kept
     * for the current user and the reference place list are refreshed from the emitted user.
     */
    private fun d(value: Any?) {
        val target = b as AccountDetailsFragment
        val user = value as User?
        if (user != null) {
            val name = user.getName()
            // Null fields leave the previous text in place instead of clearing it.
            if (name != null) {
                target.binding!!.nameTv.text = name
            }
            // With PreferenceUtils.hasFeature(107) the contact is prefix, space, mobile, e.g. "+1" and "5550100" give
            // "+1 5550100". A null prefix prints "null". Without mobile nothing replaces the old
            // text; without the flag the username is used.
            val contact: String? = if (PreferenceUtils.hasFeature(107)) {
                val mobile = user.getMobile()
                if (mobile != null) "${user.getInternationalPrefix()} $mobile" else null
            } else {
                user.getUsername()
            }
            if (contact != null) {
                target.binding!!.contactTv.text = contact
            }

            val context: Context? = target.context
            ViewStyleUtils.loadUserImage(
                context,
                user.getImageContent(),
                target.binding!!.photoIv,
                R.drawable.oval_corner_light_grey,
                user.getUpdatedAt()
            )
            // The bitmap is looked up by the id of the viewModel's current user, not by the user
            // passed in.
            val currentUser = target.viewModel.user.value
            if (currentUser != null) {
                val id = currentUser.getId()
                if (id != null) {
                    // az2.d is given the current user's id; a null result leaves n unchanged.
                    val bitmap: Bitmap? = az2.d(id)
                    if (bitmap != null) {
                        target.binding!!.n.setImageBitmap(bitmap)
                    }
                }
            }
            // Home is always first and work second, either the real place or a translated
            // placeholder; the remaining places follow after the oo0.c filter.
            val references = ArrayList<ReferencePlace>()
            // Only the first HOME and the first WORK place fill the two fixed slots; whether other
            // places of those types follow depends on the oo0.c filter below.
            val home = user.getReferencePlaces()?.firstOrNull { it.type == "HOME" }
            if (home == null) {
                references.add(
                    ReferencePlace(
                        target.viewModel.localizeOrNull("accountDetails_home"),
                        Address(target.viewModel.localizeOrNull("myAccount_noHome")),
                        null,
                        "HOME", "HOME"
                    )
                )
            } else references.add(home)
            val work = user.getReferencePlaces()?.firstOrNull { it.type == "WORK" }
            if (work == null) {
                references.add(
                    ReferencePlace(
                        target.viewModel.localizeOrNull("accountDetails_work"),
                        Address(target.viewModel.localizeOrNull("myAccount_noWork")),
                        null,
                        "WORK", "WORK"
                    )
                )
            } else references.add(work)

            val referencePlaces = user.getReferencePlaces()
            if (referencePlaces != null) {
                // toMutableList copies the user's places, so removeIf changes only the copy and
                // not the user's own list.
                val others = referencePlaces.toMutableList()
                others.removeIf(oo0.c)
                references.addAll(others)
            }
            // For a non-null user the list always holds at least two entries, the home and work
            // slots.
            val placesRv = target.binding!!.o
            val adapterContext = target.context
            // With no context the list gets no adapter at all.
            placesRv.adapter = if (adapterContext != null) ml4(adapterContext, references) else null

            // i is shown only once a non-null user has been bound; a null user leaves the screen
            // untouched.
            target.binding!!.i.visibility = View.VISIBLE
        }
    }

    /**
     * Handles code 16, the edit-account form: a null user leaves the screen through the back
     * dispatcher, otherwise each field that is present is written into its input.
     */
    private fun e(value: Any?) {
        val target = b as EditAccountFragment
        val user = value as User?
        if (user == null) {
            // Any exception from the back press is recorded, and the method then returns without
            // touching the form.
            val activity = target.activity
            if (activity != null) {
                try {
                    val dispatcher: OnBackPressedDispatcher? = activity.onBackPressedDispatcher
                    dispatcher?.onBackPressed()
                } catch (exception: Exception) {
                    com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(exception)
                }
            }
            return
        }
        val name = user.getName()
        // Only non-null values are written, so a missing field keeps whatever its input already
        // holds.
        if (name != null) {
            (target.binding!!.nameEt as MyEditText).setText(name)
        }
        val email = user.getEmail()
        if (email != null) {
            (target.binding!!.emailEt as MyEditText).setText(email)
        }
        val mobile = user.getMobile()
        if (mobile != null) {
            (target.binding!!.phoneNumberMbn as MyPhoneNumber).setText(mobile)
            // The prefix is set only when a mobile number exists.
            val prefix = user.getInternationalPrefix()
            if (prefix != null) {
                (target.binding!!.phoneNumberMbn as MyPhoneNumber).setCountryCode(prefix)
            }
        }
        // The country is applied even when there is no mobile number.
        val country = user.getCountry()
        if (country != null) {
            (target.binding!!.phoneNumberMbn as MyPhoneNumber).setCountryNameCode(country)
        }
        val nif = user.getMemberNumberAcp()
        if (nif != null) {
            // The stored value is split on "-", e.g. "123-456" fills m with "123" and n with
            // "456". Without a dash only m is set and n keeps its old text.
            val nifFirst = nif.split("-").getOrNull(0)
            if (nifFirst != null) {
                (target.binding!!.acpMemberNumber0Et as MyEditText).setText(nifFirst)
            }
            // More dashes keep only the first two parts: "1-2-3" fills acpMemberNumber0Et with "1"
            // and acpMemberNumber1Et with "2".
            val nifSecond = nif.split("-").getOrNull(1)
            if (nifSecond != null) {
                (target.binding!!.acpMemberNumber1Et as MyEditText).setText(nifSecond)
            }
        }
        val cardNumberAcp = user.getCardNumberAcp()
        if (cardNumberAcp != null) {
            target.binding!!.acpCardNumberEt.setText(cardNumberAcp)
        }
        val context = target.context
        ViewStyleUtils.loadUserImage(
            context,
            user.getImageContent(),
            target.binding!!.photoIv as ImageView,
            R.drawable.oval_corner_light_grey,
            user.getUpdatedAt()
        )
        // Placeholders are added only for a missing home or work; the user's own places are then
        // appended in their stored order. A user with only WORK gives [home placeholder, real
        // work].
        val references = ArrayList<ReferencePlace>()
        val home = user.getReferencePlaces()?.firstOrNull { place -> place.type == "HOME" }
        if (home == null) {
            references.add(
                ReferencePlace(
                    target.viewModel.localizeOrNull("accountDetails_home"),
                    Address(target.viewModel.localizeOrNull("myAccount_noHome")),
                    null,
                    "HOME", "HOME"
                )
            )
        }
        val work = user.getReferencePlaces()?.firstOrNull { place -> place.type == "WORK" }
        if (work == null) {
            references.add(
                ReferencePlace(
                    target.viewModel.localizeOrNull("accountDetails_work"),
                    Address(target.viewModel.localizeOrNull("myAccount_noWork")),
                    null,
                    "WORK", "WORK"
                )
            )
        }
        // The stored places are appended without a filter, any real HOME and WORK staying in their
        // stored positions, while the account screen pins them first and filters the rest.
        user.getReferencePlaces()?.let { list ->
            references.addAll(list)
        }
        (target.binding!!.referencePlacesRecyclerView as RecyclerView).adapter = nl4(references, cb1(target))
    }

    /**
     * Handles code 18, the insights screen: both cards are hidden first, then each section that is
     * present shows its card again and fills its values.
     */
    private fun f(value: Any?) {
        val target = b as hi2
        // The cast is to a non-null type, so a null Insight throws here.
        val insight = value as Insight
        (target.g!!.l as CardView).visibility = View.GONE
        (target.g!!.m as CardView).visibility = View.GONE
        // Empty means both sections are null; a section present with an empty list still shows the
        // scroll content.
        val empty = insight.myChargers == null && insight.myEvs == null
        ((target.g!!.o as EmptyViewBinding).root as LinearLayout).visibility = if (empty) View.VISIBLE else View.GONE
        (target.g!!.e as NestedScrollView).visibility = if (!empty) View.VISIBLE else View.GONE
        if (empty) {
            ((target.g!!.o as EmptyViewBinding).titleTv as MyTextView).setTranslatedText("insights_noInsights")
            ((target.g!!.o as EmptyViewBinding).subTitleTv as MyTextView).visibility = View.GONE
            val imageView = (target.g!!.o as EmptyViewBinding).imageView as ImageView
            // requireContext throws if the fragment is detached when an empty insight arrives.
            val context = target.requireContext()
            imageView.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(context, R.drawable.ic_noinsights))
        }
        // The EV and charger sections are independent; either can show while the other stays
        // hidden from the reset above.
        val evs = insight.myEvs
        if (evs != null) {
            (target.g!!.m as CardView).visibility = View.VISIBLE
            (target.g!!.m as CardView).setOnClickListener(ci2(target, 0))
            val evsCountTv: TextView = target.g!!.x as MyTextView
            // A null EV list leaves the count blank.
            evsCountTv.text = evs.evs?.size?.toString() ?: ""
            val co2Saved = evs.totalCO2Saved
            if (co2Saved != null) {
                // The CO2 total is widened to Double and set through a nullable cast, so a missing
                // u view is skipped.
                val amount = co2Saved.toDouble()
                (target.g!!.u as MyTextView?)?.setValue(amount)
            }
            (target.g!!.B as MyTextView).setValue(evs.totalEnergy)
            (target.g!!.z as MyTextView).setValue(evs.totalCostExclVat)
            (target.g!!.w as MyTextView).setValue(evs.totalCostInclVat)
            val chargingTime = evs.totalChargingTime
            if (chargingTime != null) {
                target.g!!.c.setValue(chargingTime.toDouble())
            }
        }
        val chargers = insight.myChargers
        if (chargers != null) {
            (target.g!!.l as CardView).visibility = View.VISIBLE
            (target.g!!.l as CardView).setOnClickListener(ci2(target, 1))
            val chargersCountTv: TextView = target.g!!.i
            // A null charger list prints "null" here, since toString on a null Int? yields that
            // text.
            chargersCountTv.text = chargers.chargers?.size.toString()
            val co2Saved = chargers.totalCO2Saved
            if (co2Saved != null) {
                (target.g!!.t as MyTextView).setValue(co2Saved.toDouble())
            }
            (target.g!!.A as MyTextView).setValue(chargers.totalSessions)
            (target.g!!.y as MyTextView).setValue(chargers.totalEnergy)
            (target.g!!.v as MyTextView).setValue(chargers.totalChargingTime)
            // Income is widened to Double before setValue, like CO2, while the other totals are
            // passed as stored.
            val income = chargers.incomeExclVat
            if (income != null) {
                target.g!!.b.setValue(income.toDouble())
            }
            // The rating is shown only inside the chargers section; numberFormat 1 is set before
            // formatting.
            val rating = insight.rating
            if (rating != null) {
                // The rating is converted to Float once and used for both the bar and the text.
                val ratingValue = rating.toFloat()
                (target.g!!.q as MaterialRatingBar).rating = ratingValue
                val ratingTv: MyTextView = target.g!!.g
                ratingTv.numberFormat = 1
                ratingTv.setFormattedValue(ratingValue, null)
            }
        }
    }

    /**
     * Handles code 19: replaces the yg4 adapter's lists and redraws it.
     */
    private fun g(value: Any?) {
        val target = b as yg4
        // The cast is to a non-null list, so a null emission throws before d or e changes.
        val questions = value as List<String>
        target.d = questions
        // d keeps the given list while e gets its own ArrayList copy, so later changes to e do not
        // touch d.
        target.e = ArrayList(questions)
        target.notifyDataSetChanged()
    }

    /**
     * Handles code 20: shows gl5's transactions in a new TransactionsAdapter on each emission.
     */
    private fun h(value: Any?) {
        val target = b as gl5
        val transactions = value as List<Wallet.Transaction>?
        if (transactions != null) {
            val context = target.context
            if (context != null) {
                // The empty-state text is always set; only its container's visibility follows the
                // list. A null list or missing context changes nothing.
                val empty = transactions.isEmpty()
                ((target.g_3!!.e as EmptyViewBinding).root as LinearLayout).visibility = if (empty) View.VISIBLE else View.GONE
                ((target.g_3!!.e as EmptyViewBinding).titleTv as MyTextView).setTranslatedText("transactions_noTransactions")
                (target.g_3!!.g as RecyclerView).adapter = TransactionsAdapter(context, transactions)
            }
        }
    }

    /**
     * Handles code 21: the refresh spinner stops on every emission, null included, then the
     * wallet's amount and transactions are shown.
     */
    private fun i(value: Any?) {
        val target = b as jl5
        val wallet = value as Wallet?
        (target.g!!.h as SwipeRefreshLayout).isRefreshing = false
        if (wallet != null) {
            val transactions = wallet.transactionsList
            // A wallet without a transaction list leaves both the amount and the list unchanged,
            // because the amount is set only inside this check.
            if (transactions != null) {
                val context = target.context
                if (context != null) {
                    val amountTv = target.g!!.d as MyTextView
                    val amount: Amount? = wallet.amount
                    // A null amount is passed straight to setValue.
                    amountTv.setValue(amount?.value)
                    // Example: an empty list shows the empty view and still installs an adapter
                    // with no rows.
                    val empty = transactions.isEmpty()
                    ((target.g!!.f as EmptyViewBinding).root as LinearLayout).visibility = if (!empty) View.GONE else View.VISIBLE
                    ((target.g!!.f as EmptyViewBinding).titleTv as MyTextView).setTranslatedText("transactions_noTransactions")
                    (target.g!!.g as RecyclerView).adapter = TransactionsAdapter(context, transactions)
                }
            }
        }
    }

    /**
     * Handles code 22 by passing the wallet, null included, to bindWallet.
     */
    private fun j(value: Any?) {
        val target = b as WalletFragment
        val wallet = value as Wallet?
        target.bindWallet(wallet)
    }

    /**
     * Handles code 23, the billing screen; the cast is to a non-null type, so a null profile
     * throws before anything is shown.
     */
    private fun k(value: Any?) {
        val target = b as BillingFragment
        val billingProfile = value as BillingProfile
        val context = target.context
        ViewStyleUtils.loadUserImage(
            context,
            billingProfile.imageContent,
            target.binding!!.j,
            R.drawable.ic_placeholder_user_gray,
            billingProfile.userUpdatedAt
        )
        // Each optional field is written only when non-null; a missing one keeps the previous
        // text.
        val name = billingProfile.name
        if (name != null) {
            target.binding!!.h.text = name
        }
        val clientType = billingProfile.clientType
        if (clientType != null) {
            target.binding!!.g.text = clientType
        }
        val mobile = billingProfile.mobile
        if (mobile != null) {
            // Prefix and mobile are joined with two spaces here, unlike the single space on the
            // account screen.
            target.binding!!.d.text = "${billingProfile.internationalPrefix}  $mobile"
        }
        val email = billingProfile.email
        if (email != null) {
            target.binding!!.f.text = email
        }
        // This exact value is shown as the billingProfile_finalConsumer text rather than as the
        // number.
        if (billingProfile.nif == "999999990") {
            target.binding!!.i.setTranslatedText("billingProfile_finalConsumer")
        } else {
            val nif = billingProfile.nif
            if (nif != null) {
                target.binding!!.i.text = nif
            }
        }
        // The address is shown through its toString, so its format is whatever Address produces.
        val address = billingProfile.billingAddress
        if (address != null) {
            target.binding!!.a.text = address.toString()
        }
        // An unknown period, or a period list not yet loaded, falls back to an empty key.
        val billingPeriod: String? = billingProfile.billingPeriod
        // An empty billingPeriod is skipped like a null one and leaves c unchanged; otherwise the
        // first period entry with an equal billingPeriod supplies the translation key.
        if (billingPeriod != null && billingPeriod.isNotEmpty()) {
            val periodTv = target.binding!!.c
            val periods = target.viewModel.billingPeriodsFlow.value
            val key: String = if (periods != null) {
                periods.firstOrNull { it.billingPeriod == billingPeriod }?.translationKey ?: ""
            } else {
                ""
            }
            periodTv.setTranslatedText(key)
        }
    }

    /**
     * Handles every code not listed above: the payment-method list, its empty state and the
     * warning for cards that need 3-D Secure authentication.
     */
    private fun l(value: Any?) {
        val target = b as PaymentMethodFragment
        // A null list counts as empty: the empty view shows and the adapter gets a new empty
        // mutable list.
        val cards = value as List<Card>?
        if (cards == null || cards.isEmpty()) {
            ((target.binding!!.emptyLayout as EmptyViewBinding).titleTv as MyTextView).setTranslatedText("paymentMethods_noPaymentMethods")
        }
        ((target.binding!!.emptyLayout as EmptyViewBinding).root as LinearLayout).visibility =
            if (cards == null || cards.isEmpty()) View.VISIBLE else View.GONE
        val activity = target.activity
        // Without an activity the old adapter stays, while the empty view and the warning are
        // still updated.
        if (activity != null) {
            (target.binding!!.recyclerView as RecyclerView).adapter = CardListAdapter(activity, cards.orEmpty().toMutableList(), target)
        }
        // The warning shows only if some card has needsThreeDSAuthentication set to true; null
        // counts as not needed.
        val warningCardLl = target.binding!!.warningCardLl as LinearLayoutCompat
        warningCardLl.visibility =
            if (cards != null && cards.any { card -> card.needsThreeDSAuthentication == true }) View.VISIBLE
            else View.GONE
    }
}
