package app.core.common.userprofile.orgchart.model

/** One person of an org chart: whose profile a tap opens, and what the row shows. */
class SubmissionItem(val userId: String?, val name: String?, val title: String?)
