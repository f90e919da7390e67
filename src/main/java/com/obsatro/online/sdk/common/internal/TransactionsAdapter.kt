/*
 * Feeds a RecyclerView one row per transaction from a list fixed at construction. Each row
 * inflates item_transaction and binds its three text views.
 */
package com.obsatro.online.sdk.common.internal

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.tallerio.api.model.Wallet
import com.tallerio.components.MyTextView
import com.tallerio.gocharge.R
import java.text.DateFormat

/**
 * The rows of the wallet's and the financial transactions (TransactionsWalletFragment,
 * TransactionsFinancialFragment): each transaction's type and provider, its date and its amount,
 * a debit shown below zero.
 */
class TransactionsAdapter(private val context: Context, private val transactions: List<Wallet.Transaction>) :
    RecyclerView.Adapter<TransactionsAdapter.TransactionViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TransactionViewHolder =
        TransactionViewHolder(LayoutInflater.from(context).inflate(R.layout.item_transaction, parent, false))

    override fun onBindViewHolder(holder: TransactionViewHolder, position: Int) {
        val transaction = transactions[position]
        // A null type or provider is dropped, so the dot separator appears only when both are set.
        holder.typeTv.text = listOfNotNull(transaction.transactionType, transaction.provider).joinToString(" · ")
        // Uses the default locale's date-time format. A missing date leaves the field empty rather
        // than printing null.
        holder.dateTv.text = transaction.createdAt?.let { DateFormat.getDateTimeInstance().format(it) } ?: ""
        holder.amountTv.currency = transaction.amount.currency ?: ""
        // A missing amount shows as 0.0. Only the exact type "debit" is negated, so a debit of
        // 12.5 shows as -12.5, while other types keep their sign.
        val value = transaction.amount.value ?: 0.0
        holder.amountTv.setValue(if (transaction.transactionType == "debit") -value else value)
    }

    override fun getItemCount(): Int = transactions.size

    class TransactionViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The !! makes a layout that lacks any of these ids fail when the holder is created, not
         * when a row is bound.
         */
        val typeTv: MyTextView = view.findViewById(R.id.transactionTypeTv)!!
        val dateTv: MyTextView = view.findViewById(R.id.dateTv)!!
        val amountTv: MyTextView = view.findViewById(R.id.amountTv)!!
    }
}
