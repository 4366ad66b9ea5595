/*
 * Resolves one DNS question for OkHttp's Android DNS and picks the path by record type. Type 1
 * runs a blocking getAllByName lookup on the network inside a queued task. Type 65 sends an
 * asynchronous raw query through the platform resolver, using the cancellation signal created at
 * construction. Both paths report to the same DnsQuery.Callback, and cancel has an effect only for
 * type 65 queries.
 */
package unnamed

import android.os.CancellationSignal
import java.net.UnknownHostException
import okhttp3.android.AndroidDns
import okhttp3.android.`AndroidDns$AndroidQuery$queryServiceMetadata$dnsResolverCallback$1`
import okhttp3.internal.dns.DnsQuery
import okhttp3.internal.dns.Question

class AndroidDnsQuery(val dns: AndroidDns, val question: Question) : DnsQuery {
    // Only HTTPS (type 65) queries go through the cancellable raw resolver.
    val cancellationSignal = if (question.type == 65) CancellationSignal() else null

    /**
     * For a type 1 question the signal is null, so this call does nothing and an address lookup
     * already under way runs to completion.
     */
    override fun cancel() {
        cancellationSignal?.cancel()
    }

    override fun enqueue(callback: DnsQuery.Callback) {
        // Any type other than 1 or 65 throws IllegalStateException from error() before any work is
        // queued or sent.
        when (question.type) {
            // A record
            1 -> {
                dns.e.newQueue().execute("${question.name} dns", cancelable = false) {
                    // Only UnknownHostException becomes a failure callback; other exceptions from
                    // the lookup or from building the response are not caught here.
                    try {
                        val answers = dns.network.getAllByName(question.name)
                        callback.response(dns, dns.buildHttpsDnsResponse(question, answers))
                    } catch (e: UnknownHostException) {
                        callback.failure(dns, e)
                    }
                }
            }

            // HTTPS record
            65 -> {
                val wrapper = `AndroidDns$AndroidQuery$queryServiceMetadata$dnsResolverCallback$1`(callback)

                // If the resolver rejects the call with SecurityException, the failure is posted
                // as a separate task, so callback.failure runs in that task and not inside
                // enqueue.
                try {
                    // class IN, type HTTPS, no flags
                    dns.dnsResolver.rawQuery(
                        dns.network,
                        question.name,
                        1,
                        65,
                        0,
                        dns.executor,
                        cancellationSignal,
                        wrapper
                    )
                } catch (e: SecurityException) {
                    // Permissions issue. Report the retrieval failure.
                    dns.e.newQueue().execute("${question.name} dns", cancelable = false) {
                        callback.failure(dns, e)
                    }
                }
            }

            else -> error("unexpected query type ${question.type}")
        }
    }
}
