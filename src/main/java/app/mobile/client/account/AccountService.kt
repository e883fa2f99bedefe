package app.mobile.client.account

/** Placeholder: only AppEntryPoint names it (injectAccountService); no class in the tree does this work. */
class AccountService
