package app.mobile.client.screens.viewmodel

/** Placeholder: only AppEntryPoint names it (injectProgramsViewModel); no class in the tree does this work. */
class ProgramsViewModel
