// Stand-in for the TikTok SDK's PKCE helper, under its shrunk name: b() gives a new random code verifier.
package qf

import java.security.SecureRandom

class a_2 {
    object a_5 {
        private val chars = ('A'..'Z') + ('a'..'z') + ('0'..'9') + "-._~".toList()
        private val random = SecureRandom()

        fun b() = String(CharArray(64) { chars[random.nextInt(chars.size)] })
    }
}
