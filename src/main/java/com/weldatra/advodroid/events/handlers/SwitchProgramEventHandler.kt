package com.weldatra.advodroid.events.handlers

/** Placeholder: only AppEntryPoint names it (injectSwitchProgramEventHandler); no class in the tree does this work. */
class SwitchProgramEventHandler
