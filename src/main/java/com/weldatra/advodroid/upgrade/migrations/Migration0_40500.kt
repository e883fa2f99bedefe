package com.weldatra.advodroid.upgrade.migrations

/** Placeholder: only AppEntryPoint names it (injectMigration0_40500); no class in the tree does this work. */
class Migration0_40500
