// Stand-in for the outside billing service: no payment can be made here, so it always answers unpaid.
package billing

object BillingService {
    fun purchase(sku: String, callback: (paid: Boolean, message: String) -> Unit) {
        callback(false, "支付服务不可用，未完成购买")
    }
}
