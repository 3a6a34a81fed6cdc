// Stand-in for the TikTok sign-in SDK (served by no registry here), under the shrunk names the app uses.
package pf

import android.app.Activity
import android.content.Intent
import android.net.Uri

class a_2(private val activity: Activity) {
    enum class a_3 { TikTokApp }

    fun a(request: b_2, method: a_3) {
        val uri = Uri.parse("tiktok://authorize").buildUpon()
            .appendQueryParameter("client_key", request.clientKey)
            .appendQueryParameter("scope", request.scope)
            .appendQueryParameter("redirect_uri", request.redirectUri)
            .appendQueryParameter("code_verifier", request.codeVerifier)
            .appendQueryParameter("state", request.state)
        activity.startActivity(Intent(Intent.ACTION_VIEW, uri.build()))
    }

    fun c(intent: Intent, redirectUri: String): c_2? {
        val uri = intent.data?.takeIf { it.toString().startsWith(redirectUri) } ?: return null
        val query = { key: String -> uri.getQueryParameter(key).orEmpty() }
        return c_2(query("error_code").toIntOrNull() ?: 0, query)
    }
}

class b_2(val clientKey: String, val scope: String, val redirectUri: String, val codeVerifier: String, val flag: Boolean, val state: String)

class c_2(private val code: Int, private val query: (String) -> String) {
    fun a() = code
    fun b() = code == 0
    fun c() = query("code")
    fun d() = query("error_description")
    fun f() = query("scopes")
    fun g() = query("state")
}
