// Stand-in for the maker's unpublished account library (com.tool.account): phone login. An empty number is refused
// with a message; otherwise it logs in through AccountUtil (which posts EVENT_LOGIN) and closes.
package com.tool.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import com.tool.matrix_talentedme.R

class LoginDialogFragment : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.stub_login_dialog, container, false)
        view.findViewById<View>(R.id.btn_login).setOnClickListener {
            val phone = view.findViewById<EditText>(R.id.et_phone).text.toString()
            if (phone.isEmpty()) {
                Toast.makeText(requireContext(), R.string.stub_login_phone_empty, Toast.LENGTH_SHORT).show()
            } else {
                AccountUtil.loginByPhone(phone)
                dismiss()
            }
        }
        return view
    }

    companion object {
        private const val ARG_FROM = "from"

        // from: the page that asked for the login
        @JvmStatic
        fun newInstance(from: String): LoginDialogFragment {
            return LoginDialogFragment().apply {
                arguments = Bundle().apply { putString(ARG_FROM, from) }
            }
        }
    }
}
