package app.core

/** What the user's purchases give: nothing, a subscription, or premium. */
enum class PurchaseState {
    Default, Purchased, Premium
}
