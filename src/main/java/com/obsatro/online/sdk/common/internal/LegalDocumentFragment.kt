package com.obsatro.online.sdk.common.internal

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import com.tallerio.gocharge.R
import com.tallerio.gocharge.databinding.FragmentLegalDocumentBinding

/**
 * A legal document (privacy policy, terms and conditions) as a web page: the URL comes under
 * "var1"; back closes the page and shows the account screen below it again.
 */
class LegalDocumentFragment : Fragment() {
    private var binding: FragmentLegalDocumentBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val b = FragmentLegalDocumentBinding.inflate(inflater, container, false)
        binding = b
        return b.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val b = binding!!
        b.arrowBackBt.setOnClickListener { parentFragmentManager.popBackStack() }
        b.webView.webViewClient = WebViewClient()
        arguments?.getString("var1")?.let { b.webView.loadUrl(it) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    companion object {
        /**
         * The document's address: the documents' site (the setting account_legal_base_url, or the
         * system property gocharge.legal.url when set), the language, then the document's path.
         */
        @JvmStatic
        fun documentUrl(context: Context, language: String?, path: String): String {
            val base = System.getProperty("gocharge.legal.url") ?: context.getString(R.string.account_legal_base_url)
            return base.trimEnd('/') + "/" + language + path
        }
    }
}
